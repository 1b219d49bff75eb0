/*
 * Carries the wish-list details attached to a catalog record.
 */
package app.model

data class RecordWishListInfo(
    val wishListId: String?,
    val privateList: Boolean?,
    val coversList: List<String>
) {
    /**
     * Labels wishListId as id.
     */
    override fun toString(): String {
        return "RecordWishListInfo(id=$wishListId, privateList=$privateList, coversList=$coversList)"
    }
}
