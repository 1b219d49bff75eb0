/*
 * Immutable notification record whose equality and hash cover all five fields.
 */
package app.model

data class Notification(val notificationId: String, val subject: String, val content: String, val dateCreated: Long, val unread: Boolean)
