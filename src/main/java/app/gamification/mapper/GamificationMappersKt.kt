/*
 * Turns the network responses for scores, badges and rankings into domain objects, and those
 * domain objects into UI models. The response fields are nullable, so the response-to-domain
 * functions put 0, an empty string or an empty list in place of a missing value, and the layers
 * above only see non-null data. The ranking conversion passes an optional user-to-picture map down
 * to each entry. The domain-to-UI functions copy fields one to one.
 */
package app.gamification.mapper

import app.library.model.GetBadgesResponse
import app.library.model.GetScoreDetailResponse
import app.library.model.RankingItemResponse
import app.library.model.RankingResponse
import profile.UserInfo
import domain.ActivityItem
import domain.BookItem
import domain.RankingEntry
import domain.RankingList
import domain.UserGroupsInfo
import velvitro.reader_kotlin.ui.gamification.model.RankingItemUI
import velvitro.reader_kotlin.ui.gamification.model.RankingUI
import uimodel.ActivityStatUI
import uimodel.UserGroupUI
import uimodel.UserGroupsUI

/**
 * The list is built in a fixed order: checkouts, ratings, consumed, comments. A null section is
 * skipped, so the list holds zero to four items, and a caller must read each item's type rather
 * than its position.
 */
internal fun GetScoreDetailResponse.toActivityItems(): List<ActivityItem> {
    return mutableListOf<ActivityItem>().apply {
        checkouts?.let {
            add(
                ActivityItem(
                    type = ActivityItem.Type.CHECKOUTS,
                    value = it.value,
                    amount = it.amount,
                    subtotal = it.subtotal
                )
            )
        }
        ratings?.let {
            add(
                ActivityItem(
                    type = ActivityItem.Type.RATINGS,
                    value = it.value,
                    amount = it.amount,
                    subtotal = it.subtotal
                )
            )
        }
        consumed?.let {
            add(
                ActivityItem(
                    type = ActivityItem.Type.CONSUMED,
                    value = it.value,
                    amount = it.amount,
                    subtotal = it.subtotal
                )
            )
        }
        comments?.let {
            add(
                ActivityItem(
                    type = ActivityItem.Type.COMMENTS,
                    value = it.value,
                    amount = it.amount,
                    subtotal = it.subtotal
                )
            )
        }
    }
}

/**
 * Recurrence depends on whether timesWon arrived as null. A null gives UNIQUE with timesWon 0. Any
 * value, even 0, gives RECURRENT, so 3 yields RECURRENT with timesWon 3.
 */
internal fun GetBadgesResponse.toDomainBook(): BookItem {
    return BookItem(
        id = id,
        type = category ?: 0,
        title = title ?: "",
        description = description ?: "",
        image = iconPng ?: "",
        timesWon = timesWon ?: 0,
        progress = progress ?: 0,
        goal = goal ?: 0,
        recurrence = if (timesWon == null) BookItem.Recurrence.UNIQUE else BookItem.Recurrence.RECURRENT
    )
}

/**
 * A null items list gives no entries. The picture map may be null and is passed unchanged to every
 * entry.
 */
internal fun RankingResponse.toRanking(userPicturesMap: Map<String, String?>?): RankingList {
    return RankingList(
        clientCode = clientCode ?: "",
        totalUsers = totalUsers ?: 0,
        entries = items?.map { it.toRankingEntry(userPicturesMap) } ?: emptyList()
    )
}

/**
 * The label is the map value for the user key. It is empty when the user, the map, the key or the
 * value is null. The user's picture is always an empty string here, and the user string fills both
 * name and id.
 */
internal fun RankingItemResponse.toRankingEntry(userPicturesMap: Map<String, String?>?): RankingEntry {
    return RankingEntry(
        position = position ?: 0,
        name = user ?: "",
        score = score ?: 0,
        label = user?.let { userPicturesMap?.get(it) } ?: "",
        user = UserInfo(
            id = user ?: "",
            picture = "",
            facebookId = ""
        )
    )
}

/**
 * The nick comes from user.id. The picture comes from user.picture, which is empty for entries
 * built by toRankingEntry.
 */
internal fun RankingEntry.toRankingItemUI(): RankingItemUI {
    return RankingItemUI(
        position = position,
        name = name,
        label = label,
        score = score,
        nick = user.id,
        picture = user.picture
    )
}

/**
 * Keeps the order of the entries, so ranking order is preserved.
 */
internal fun RankingList.toRankingUI(): RankingUI {
    return RankingUI(entries.map { it.toRankingItemUI() })
}

internal fun UserGroupsInfo.toUserGroupsUI(): UserGroupsUI {
    return UserGroupsUI(type = type, groups = groups.map { it.toUserGroupUI() })
}

internal fun BookItem.toUserGroupUI(): UserGroupUI {
    return UserGroupUI(
        id = id,
        title = title,
        description = description,
        image = image,
        timesWon = timesWon,
        progress = progress,
        goal = goal,
        recurrence = recurrence
    )
}

internal fun ActivityItem.toActivityStatUI(): ActivityStatUI {
    return ActivityStatUI(
        type = type,
        value = value,
        amount = amount,
        subtotal = subtotal
    )
}
