package app.account

/**
 * Time of the last login in epoch milliseconds, and whether the screen shows it.
 */
data class LastAccess(val time: Long, val visible: Boolean)
