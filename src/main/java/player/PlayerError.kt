package player

/**
 * Player errors with a message of their own: the Internet connection, or the Wi-Fi one, was
 * lost while playing.
 */
enum class PlayerError {
    ERROR_NO_INTERNET,
    ERROR_NO_WIFI
}
