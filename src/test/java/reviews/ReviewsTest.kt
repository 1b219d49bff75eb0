/*
 * Covers the reviews of title 5001 as Ana, checked both on screen and in the server's reviews
 * array: the detail's average, each row's rating, voting, reporting, deleting, and adding a review
 * only after the terms are accepted. shown() walks the whole view tree for visible views with a
 * given id, so clickRow's row index follows on-screen order: Ana's own review at 0 and Pedro's at
 * 1.
 */
package reviews

import android.view.View
import android.view.ViewGroup
import android.widget.RatingBar
import es.velvitro.secdigilib.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.AppDriver
import testsupport.ServerRule
import testsupport.VALDELUZ
import testsupport.logIn
import velvitro.reader.review.view.AddReviewActivity
import velvitro.reader_kotlin.ui.main.MainActivity

/** A title's reviews and ratings (J38), from its detail. */
@RunWith(RobolectricTestRunner::class)
class ReviewsTest {

    @get:Rule
    val app = ServerRule()

    private fun title(id: String) = AppDriver().launch().logIn(VALDELUZ, "ana.garcia", "lectura2024")
        .until { activity is MainActivity }.link("https://valdeluz.example.org/record/$id")

    /**
     * Reads the server's current reviews for 5001 on every call, so the assertions see the changes
     * the app made.
     */
    private fun reviews() = app.server.store.libraries[0].title("5001")!!["reviews"].asJsonArray.map { it.asJsonObject }

    /** All of 5001's reviews, Ana's (the newest) first, Pedro's second. */
    private fun allReviews() = title("5001").until { texts().contains("Me gustó el final.") }
        .click(R.id.see_all_reviews_button).until { shown(R.id.approve_button).size == 2 }

    /**
     * Walks depth first, each view before its children and the children in index order, which
     * keeps the rows in display order. The children of a hidden view are also visited, but they
     * are not shown either, so none of them match.
     */
    private fun AppDriver.shown(id: Int, view: View = activity.window.decorView): List<View> =
        (if (view.id == id && view.isShown) listOf(view) else emptyList()) +
            ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { shown(id, group.getChildAt(it)) } } ?: emptyList())

    /** Taps the view with this id in the row'th review. */
    private fun AppDriver.clickRow(id: Int, row: Int) = apply { shown(id)[row].performClick() }.settle()

    @Test
    fun theDetailShowsTheReviewsAndTheAverage() {
        // three ratings (4, 5, 3) average 4; Ana's review shows first, the newest
        title("5001").until { texts().containsAll(listOf("Me gustó el final.", "Una novela que huele a mar.", "4")) }
    }

    @Test
    fun eachReviewShowsItsRating() {
        // Ana rated it 4, Pedro 5
        val rows = allReviews().shown(R.id.approve_button).map { it.parent.parent as View }
        // Each approve button's parent's parent is taken as its row, and the RatingBar is looked
        // up inside it.
        assertEquals(listOf(4f, 5f), rows.map { it.findViewById<RatingBar>(R.id.rating_bar).rating })
    }

    @Test
    fun aVoteCountsOnceAndNeverOnOnesOwnReview() {
        // Row 0 is Ana's own review, so voting there is refused and no vote is counted.
        val driver = allReviews().clickRow(R.id.approve_button, 0)
            .until { texts().contains("You cannot vote on your own review") }.click("Accept")
        driver.clickRow(R.id.approve_button, 1).until { texts().containsAll(listOf("Thanks for your vote", "3")) }
        driver.clickRow(R.id.reject_button, 1).until { texts().contains("You have already voted on this review") }
        // R1 ends with 3 likes and 0 dislikes: the like counted once and the later reject was
        // refused.
        assertEquals(listOf(3, 0), reviews().first { it["id"].asString == "R1" }.let { listOf(it["likes"].asInt, it["dislikes"].asInt) })
    }

    @Test
    fun herOwnReviewIsDeletedAnothersReported() {
        // The options on row 1, Pedro's review, report it, so the server's last report names R1.
        val driver = allReviews().clickRow(R.id.options_button, 1).until { app.server.store.reports.isNotEmpty() }
        assertEquals("R1", app.server.store.reports.last()["reviewId"].asString)
        driver.clickRow(R.id.options_button, 0).until { texts().contains("Are you sure you want to delete it?") }.click("Delete")
            .until { texts().contains("The review was deleted") && !texts().contains("Me gustó el final.") }
        // After Ana's own review is deleted, only R1 is left on the server.
        assertEquals(listOf("R1"), reviews().map { it["id"].asString })
    }

    @Test
    fun aReviewWithACommentNeedsTheTermsAccepted() {
        val driver = title("5001").until { texts().contains("Me gustó el final.") }.click(R.id.add_review_button)
            .until { activity is AddReviewActivity }.type(R.id.et_comment, "Lo releeré en verano.").click(R.id.btn_save)
            .until { texts().contains("Accept the terms of use to publish your review") }.click("Accept")
        // Still two reviews on the server, so the first save without the terms stored nothing.
        assertEquals(2, reviews().size)
        driver.activity.findViewById<RatingBar>(R.id.rating).rating = 5f
        // back on the title's detail, which shows her new review
        driver.click(R.id.cb_terms).click(R.id.btn_save).until { activity is MainActivity && texts().contains("Lo releeré en verano.") }
        val review = reviews().last()
        // Besides the review itself, the server's ratings map, under the key V1001, must hold the
        // new rating of 5.
        assertEquals(listOf("Lo releeré en verano.", 5, 5), listOf(review["text"].asString, review["rating"].asInt,
            app.server.store.libraries[0].title("5001")!!["ratings"].asJsonObject["V1001"].asInt))
    }
}
