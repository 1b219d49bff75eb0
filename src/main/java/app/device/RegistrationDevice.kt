/*
 * Holds a device's registration along with its user, library and project. Instances are compared
 * and hashed by value over all eight properties.
 */
package app.device

class RegistrationDevice(
    val id: String,
    var registrationId: String = "",
    val deviceId: String,
    val deviceName: String?,
    val userId: String?,
    val userName: String?,
    val libraryId: String?,
    val projectId: String?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RegistrationDevice) return false

        if (id != other.id) return false
        // registrationId is a var that takes part in equals and hashCode, so reassigning it
        // changes both the equality and the hash of an existing instance.
        if (registrationId != other.registrationId) return false
        if (deviceId != other.deviceId) return false
        if (deviceName != other.deviceName) return false
        if (userId != other.userId) return false
        if (userName != other.userName) return false
        if (libraryId != other.libraryId) return false
        if (projectId != other.projectId) return false

        return true
    }

    override fun hashCode(): Int {
        // Each field is folded in with the usual factor of 31. A null optional field counts as 0,
        // so two objects that are equal here always get the same hash.
        var result = id.hashCode()
        result = 31 * result + registrationId.hashCode()
        result = 31 * result + deviceId.hashCode()
        result = 31 * result + (deviceName?.hashCode() ?: 0)
        result = 31 * result + (userId?.hashCode() ?: 0)
        result = 31 * result + (userName?.hashCode() ?: 0)
        result = 31 * result + (libraryId?.hashCode() ?: 0)
        result = 31 * result + (projectId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "RegistrationDevice(id=$id, registrationId=$registrationId, deviceId=$deviceId, deviceName=$deviceName, userId=$userId, userName=$userName, libraryId=$libraryId, projectId=$projectId)"
    }
}
