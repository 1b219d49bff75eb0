package app.config2

import app.data.DataSource
import app.preferences.PreferencesStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * The patron's notifications: how many are unread (from the server) and whether the app has
 * already asked for the permission to post them (kept on the device).
 */
class NotificationRepository(
    private val remoteDataSource: DataSource,
    private val store: PreferencesStore
) {

    fun getNotificationCount(): Flow<Int> =
        flow { emit(remoteDataSource.getNotificationsUnread().size) }.flowOn(Dispatchers.IO)

    fun isPermissionRequested(): Boolean = store.getBoolean(KEY_PERMISSION_REQUESTED)

    fun setPermissionRequested(requested: Boolean) = store.putBoolean(KEY_PERMISSION_REQUESTED, requested)

    private companion object {
        const val KEY_PERMISSION_REQUESTED = "notification_permission_requested"
    }
}
