package startup

import billing.BillingClient

/**
 * Whether the app's store knows a purchase that makes the app premium.
 */
class IsPremiumUseCase(private val billingClient: BillingClient) {
    operator fun invoke(): Boolean = billingClient.queryPurchases().isNotEmpty()
}
