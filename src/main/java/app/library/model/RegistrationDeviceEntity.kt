/*
 * Describes a device registration carried as JSON, pairing a registrationId and deviceId with
 * optional user, library and project details.
 */
package app.library.model

import com.google.gson.annotations.SerializedName

/**
 * Property id is written under the key session and projectId under firebaseProjectId, and service
 * defaults to Android when not given.
 */
data class RegistrationDeviceEntity(
        @SerializedName("session") val id: String,
        @SerializedName("registrationId") val registrationId: String,
        @SerializedName("deviceId") val deviceId: String,
        @SerializedName("deviceName") val deviceName: String? = null,
        @SerializedName("userId") val userId: String? = null,
        @SerializedName("userName") val userName: String? = null,
        @SerializedName("libraryId") val libraryId: String? = null,
        @SerializedName("service") val service: String = "Android",
        @SerializedName("firebaseProjectId") val projectId: String? = null
)
