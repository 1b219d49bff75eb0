package review

import android.app.Activity
import android.content.Intent
import velvitro.reader.record.model.dao.Record

/**
 * Opens the review screen (AddReviewActivity: a rating and a comment) on the title. The screen
 * is named by its class name, as it comes in its own part of the app.
 */
class AddReviewDialog(private val activity: Activity?, private val record: Record?) {

    fun open() = show()

    fun show() {
        val context = activity ?: return
        context.startActivity(
            Intent().setClassName(context, REVIEW_SCREEN).putExtra(EXTRA_RECORD, record)
        )
    }

    private companion object {
        const val REVIEW_SCREEN = "velvitro.reader.review.view.AddReviewActivity"
        const val EXTRA_RECORD = "RECORD_REVIEW"
    }
}
