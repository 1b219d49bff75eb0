package reviews

import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.AppDriver
import testsupport.ServerRule
import testsupport.VALDELUZ
import testsupport.logIn
import velvitro.reader_kotlin.ui.main.MainActivity

/** A title's reviews and ratings (J38), from its detail. */
@RunWith(RobolectricTestRunner::class)
class ReviewsTest {

    @get:Rule
    val app = ServerRule()

    private fun title(id: String) = AppDriver().launch().logIn(VALDELUZ, "ana.garcia", "lectura2024")
        .until { activity is MainActivity }.link("https://valdeluz.example.org/record/$id")

    @Test
    fun theDetailShowsTheReviewsAndTheAverage() {
        // three ratings (4, 5, 3) average 4; Ana's review shows first, the newest
        title("5001").until { texts().containsAll(listOf("Me gustó el final.", "Una novela que huele a mar.", "4")) }
    }
}
