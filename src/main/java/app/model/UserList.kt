package app.model

import lists.ListRecord

/**
 * A patron's list of records. Whether the current patron owns it is not part of the server's
 * answer: the repositories set it by comparing getOwnerId() with the stored user id.
 */
class UserList(
    private val id: Int,
    private val ownerId: String,
    val name: String,
    val description: String,
    val privateList: Boolean,
    val visits: Int,
    val creationDate: Long,
    val selectedCoverIdx: Int,
    val followers: Int,
    val followed: Boolean,
    private var records: List<ListRecord>
) {
    private var isOwner: Boolean = false

    fun getId(): Int = id

    fun getOwnerId(): String = ownerId

    fun setIsOwner(isOwner: Boolean) {
        this.isOwner = isOwner
    }

    fun isOwner(): Boolean = isOwner

    fun getRecords(): List<ListRecord> = records

    fun setRecords(records: List<ListRecord>) {
        this.records = records
    }
}
