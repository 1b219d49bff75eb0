package velvitro.reader.record.model.network.response

import android.os.Parcelable
import io.ReviewItem
import kotlinx.parcelize.Parcelize
import profile.UserPicture

/**
 * A review of a title as its detail shows it: the review's id, its author's user id and name, its
 * date, rating and text, where it was published (link), its author's picture and the votes for
 * and against it.
 */
@Parcelize
data class ReviewInfo(
    val id: String?,
    val userId: String?,
    val author: String = "",
    val date: Long = 0,
    val rating: Float = 0f,
    val text: String = "",
    val link: ReviewLink = ReviewLink(),
    val picture: UserPicture? = null,
    val likes: Int = 0,
    val dislikes: Int = 0
) : Parcelable {
    /** The review of the title recordId. */
    constructor(review: ReviewItem, recordId: String) :
        this(review.id, review.userId, review.author.orEmpty(), review.date ?: 0, review.rating ?: 0f, review.text.orEmpty(),
            likes = review.likes ?: 0, dislikes = review.dislikes ?: 0)

    /** The review with its author's picture. */
    constructor(review: ReviewInfo, picture: UserPicture?) :
        this(review.id, review.userId, review.author, review.date, review.rating, review.text, review.link, picture, review.likes, review.dislikes)

    /** Where a review was published: the page's url and name, or only its source's name. */
    @Parcelize
    data class ReviewLink(val url: String? = null, val name: String = "", val source: String? = null) : Parcelable
}
