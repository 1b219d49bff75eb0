package subscriptions

/**
 * Media track of a resource as listed for the player.
 */
data class SubscriptionItem(
    val id: Int,
    val recordId: String,
    val title: String,
    val path: String,
    val duration: Long
)
