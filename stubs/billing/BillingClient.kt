package billing

/**
 * Stand-in for the app store's billing service (no store here, and no registry serves its client
 * to this build). It knows no purchase: every patron is unpaid.
 */
class BillingClient {

    /** The products bought and still owned: none. */
    fun queryPurchases(): List<String> = emptyList()
}
