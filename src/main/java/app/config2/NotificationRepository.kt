package app.config2

import app.data.DataSource
import app.model.Notification
import app.preferences.PreferencesStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * The patron's notifications: how many are unread, a range of them (newest first), the contents of
 * some, marking them read and deleting them (on the server), and whether the app has already asked
 * for the permission to post them (kept on the device).
 */
class NotificationRepository(
    private val remoteDataSource: DataSource,
    private val store: PreferencesStore
) {

    fun getNotificationCount(): Flow<Int> =
        flow { emit(remoteDataSource.getNotificationsUnread().size) }.flowOn(Dispatchers.IO)

    /** The notifications from start to end (end excluded), newest first. */
    fun getNotificationsRange(start: Int, end: Int): Flow<List<Notification>> =
        flow { emit(notifications().drop(start).take(end - start)) }.flowOn(Dispatchers.IO)

    /** The contents of the notifications with these ids, in their order. */
    fun getNotificationsByIds(ids: List<String>): Flow<List<String>> =
        flow { emit(notifications().associateBy { it.notificationId }.let { byId -> ids.mapNotNull { byId[it]?.content } }) }
            .flowOn(Dispatchers.IO)

    fun markRead(notifications: List<Notification>): Flow<Boolean> =
        flow { emit(remoteDataSource.postNotificationRead(notifications.map { it.notificationId })) }.flowOn(Dispatchers.IO)

    fun delete(notifications: List<Notification>): Flow<Boolean> =
        flow { emit(remoteDataSource.deleteNotifications(notifications.map { it.notificationId })) }.flowOn(Dispatchers.IO)

    private suspend fun notifications() = remoteDataSource.getNotifications(0, Int.MAX_VALUE).sortedByDescending { it.dateCreated }

    fun isPermissionRequested(): Boolean = store.getBoolean(KEY_PERMISSION_REQUESTED)

    fun setPermissionRequested(requested: Boolean) = store.putBoolean(KEY_PERMISSION_REQUESTED, requested)

    private companion object {
        const val KEY_PERMISSION_REQUESTED = "notification_permission_requested"
    }
}
