package app.usecase

import app.data.UserSettings
import app.model.UserList
import lists.ListRecord

/**
 * The patron's reaction to a title in the lists: the patron (whose lists they are) and the
 * title's entry in one of them, null when the list doesn't hold it.
 */
class GetItemUserReaction(private val settings: UserSettings) {

    fun userId(): String = settings.getUserId()

    operator fun invoke(list: UserList, itemId: String?): ListRecord? = list.getRecords().firstOrNull { it.resourceId == itemId }
}
