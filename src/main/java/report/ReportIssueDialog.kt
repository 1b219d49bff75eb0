/*
 * Builds an alert with a text field; Send passes the title and the typed text to the activity's
 * view model, then waits on its sent result to show a single toast.
 */
package report

import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import es.velvitro.secdigilib.R
import org.koin.androidx.viewmodel.ext.android.getViewModel
import velvitro.reader_kotlin.ui.recordcard.viewmodels.ReportIssueViewModel

/**
 * Asks the patron what is wrong with the title and reports it to the library; a toast tells
 * whether it was sent.
 */
class ReportIssueDialog(private val activity: FragmentActivity, private val recordId: String?) {

    fun show() {
        val viewModel = activity.getViewModel<ReportIssueViewModel>()
        // The field is built in code and set as the dialog's view; its text is read only when Send
        // is pressed.
        val comment = EditText(activity).apply { setHint(R.string.REPORT_ISSUE_HINT) }
        AlertDialog.Builder(activity)
            .setTitle(R.string.REPORT_ISSUE_TITLE)
            .setView(comment)
            .setPositiveButton(R.string.REPORT_ISSUE_SEND) { _, _ ->
                viewModel.report(recordId.orEmpty(), comment.text.toString())
                // The observer's owner is the activity, so it lives on after the dialog closes; it
                // removes itself after the first answer, so each send shows one toast.
                viewModel.sent.observe(activity, object : Observer<Boolean?> {
                    override fun onChanged(sent: Boolean?) {
                        // A null value is skipped and the observer keeps waiting; only a true or
                        // false answer ends the wait.
                        if (sent == null) return
                        viewModel.sent.removeObserver(this)
                        Toast.makeText(activity, if (sent) R.string.REPORT_ISSUE_SENT else R.string.REUSABLE_KEY_GENERIC_ERROR, Toast.LENGTH_LONG).show()
                    }
                })
            }
            .setNegativeButton(R.string.REUSABLE_KEY_CANCEL, null)
            .show()
    }
}
