package review

import io.ReviewItem

/** A screen that shows one review of a title, or the error of its request. */
interface ReviewView {
    fun showError(message: String?)
    fun showReview(review: ReviewItem?)
}
