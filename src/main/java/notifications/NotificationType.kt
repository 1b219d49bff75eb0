package notifications

/**
 * Kinds of push notification, by the action of the intent that opens the main screen from them.
 */
enum class NotificationType(private val action: String) {
    NOTIFICATION_HOLD("notification_hold"),
    NOTIFICATION_EXPIRED("notification_expired"),
    NOTIFICATION_NORMAL("notification_normal"),
    NOTIFICATION_UNLINKED("notification_unlinked");

    fun value(): String = action
}
