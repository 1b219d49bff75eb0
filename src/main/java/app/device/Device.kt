/*
 * Immutable device record: only deviceId is required, the optional fields default to null and
 * active defaults to false.
 */
package app.device

data class Device (
    val id: String? = null,
    val deviceName: String?,
    val clientCode: String?,
    val userId: String?,
    val deviceModel: String?,
    val active : Boolean = false,
    val modificationDate: Long? = null,
    val createdDate: Long? = null,
    val deviceId: String
)
