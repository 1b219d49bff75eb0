package velvitro.reader.record.model.network.response

import io.ReviewItem

/** A review of a title as its detail shows it: the review's id and its author's user id. */
data class ReviewInfo(val id: String?, val userId: String?) {

    /** The review of the title recordId. */
    constructor(review: ReviewItem, recordId: String) : this(review.id, review.userId)
}
