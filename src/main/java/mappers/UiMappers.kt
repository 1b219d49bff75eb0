package mappers

import app.model.UserList
import velvitro.reader_kotlin.ui.lists.models.UserListItemUi
import velvitro.reader_kotlin.ui.lists.models.UserListsUi

/** The list as the screens show it, with the titles it holds (those whose record came with it). */
fun UserList.toUserListsUi(): UserListsUi =
    UserListsUi(
        id = getId(),
        name = name,
        description = description,
        isPrivate = privateList,
        coverIndex = selectedCoverIdx,
        items = getRecords().mapNotNull { entry ->
            entry.record?.let { UserListItemUi(entry.id, it.recordId, it.title, it.author, it.coverImageUrl) }
        },
        isOwner = isOwner(),
        followed = followed,
        followers = followers
    )
