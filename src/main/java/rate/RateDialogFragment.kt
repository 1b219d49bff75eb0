/*
 * Builds an alert dialog that asks the patron to rate the app, offering three buttons. Each button
 * only passes the choice on to a view model shared with the host activity, which decides what the
 * answer does.
 */
package rate

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import es.velvitro.secdigilib.R
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import velvitro.reader_kotlin.ui.rate.viewmodels.RateViewModel

/**
 * Asks the patron to rate the app: rate (opens the store), later, or never.
 */
class RateDialogFragment : DialogFragment() {

    /**
     * Koin's sharedViewModel gives the host activity's instance, so the answer reaches the view
     * model the activity also holds.
     */
    private val viewModel: RateViewModel by sharedViewModel()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // With this off, the back button or a tap outside cannot dismiss the dialog, so it closes
        // only through one of the three buttons.
        isCancelable = false
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.RATE_APP_TITLE)
            .setMessage(R.string.RATE_APP_MESSAGE)
            .setPositiveButton(R.string.RATE_APP_ACCEPT) { _, _ -> viewModel.onAccepted() }
            .setNeutralButton(R.string.PROMPT_LATER) { _, _ -> viewModel.onLater() }
            .setNegativeButton(R.string.PROMPT_NEVER) { _, _ -> viewModel.onRejected() }
            .create()
    }

    companion object {
        fun getInstance(): RateDialogFragment = RateDialogFragment()
    }
}
