package startup

import billing.BillingClient

/**
 * The purchases the app's store holds for this app (empty while unpaid).
 */
class GetBillingStatusUseCase(private val billingClient: BillingClient) {
    operator fun invoke(): List<String> = billingClient.queryPurchases()
}
