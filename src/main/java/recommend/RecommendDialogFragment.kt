/*
 * Shows a dialog that cannot be closed without a choice, and passes share, later or never to the
 * view model it shares with its host activity.
 */
package recommend

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import es.velvitro.secdigilib.R
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import velvitro.reader_kotlin.ui.recommend.viewmodels.RecommendViewModel

/**
 * Asks the patron to recommend the app: share (its store page), later, or never.
 */
class RecommendDialogFragment : DialogFragment() {

    /**
     * sharedViewModel takes the host activity's instance from Koin, so the activity sees the same
     * view model that the buttons call.
     */
    private val viewModel: RecommendViewModel by sharedViewModel()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // With cancelling turned off, back or a tap outside does not close the dialog, so the
        // patron has to press one of the three buttons.
        isCancelable = false
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.RECOMMEND_APP_TITLE)
            .setMessage(R.string.RECOMMEND_APP_MESSAGE)
            .setPositiveButton(R.string.RECOMMEND_APP_ACCEPT) { _, _ -> viewModel.onAccepted() }
            .setNeutralButton(R.string.PROMPT_LATER) { _, _ -> viewModel.onLater() }
            .setNegativeButton(R.string.PROMPT_NEVER) { _, _ -> viewModel.onRejected() }
            .create()
    }

    companion object {
        fun getInstance(): RecommendDialogFragment = RecommendDialogFragment()
    }
}
