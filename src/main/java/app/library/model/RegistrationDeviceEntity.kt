package app.library.model

import lc.c_2

/**
 * The id property carries the "session" label rather than "id"; service defaults to "Android" when
 * omitted.
 */
data class RegistrationDeviceEntity(
        @c_2("session") val id: String,
        @c_2("registrationId") val registrationId: String,
        @c_2("deviceId") val deviceId: String,
        @c_2("deviceName") val deviceName: String? = null,
        @c_2("userId") val userId: String? = null,
        @c_2("userName") val userName: String? = null,
        @c_2("libraryId") val libraryId: String? = null,
        @c_2("service") val service: String = "Android",
        @c_2("firebaseProjectId") val projectId: String? = null
)
