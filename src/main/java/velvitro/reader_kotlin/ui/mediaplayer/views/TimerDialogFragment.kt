/*
 * Lists every SleepTimerView.TimerOption as a single-choice row and checks the option whose value
 * came in the arguments. Choosing a row passes that option to the MediaPlayerViewModel shared with
 * the activity and dismisses the dialog. Rows follow the enum's declaration order, so
 * options[which] maps a tapped row back to its option.
 */
package velvitro.reader_kotlin.ui.mediaplayer.views

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import es.velvitro.secdigilib.R
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import velvitro.reader_kotlin.ui.mediaplayer.viewmodels.MediaPlayerViewModel

/** The sleep timer's choices (off, minutes, the chapter's end), the current one checked. */
class TimerDialogFragment : DialogFragment() {

    private val viewModel: MediaPlayerViewModel by activityViewModel()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val options = SleepTimerView.TimerOption.values()
        // DISABLED and END_CHAPTER have their own strings. Every other option puts its minutes
        // into PLAYER_TIMER_MINUTES; for example, MINUTES_30 fills in 30.
        val labels = options.map {
            when (it) {
                SleepTimerView.TimerOption.DISABLED -> getString(R.string.PLAYER_TIMER_OFF)
                SleepTimerView.TimerOption.END_CHAPTER -> getString(R.string.PLAYER_TIMER_END_OF_CHAPTER)
                else -> getString(R.string.PLAYER_TIMER_MINUTES, it.value)
            }
        }
        // A missing key reads as 0 and checks DISABLED, and -1 checks END_CHAPTER. A value no
        // option holds gives -1 from indexOfFirst, so no row is checked.
        val current = options.indexOfFirst { it.value == requireArguments().getInt(KEY_OPTION) }
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.PLAYER_TIMER_BUTTON)
            .setSingleChoiceItems(labels.toTypedArray(), current) { dialog, which ->
                viewModel.onTimerOptionSelected(options[which])
                dialog.dismiss()
            }
            .create()
    }

    companion object {
        private const val KEY_OPTION = "option"

        fun getTag(): String = TimerDialogFragment::class.java.name

        /** The dialog for the current option (its minutes); x, y and fullScreen place it by the timer button. */
        fun newInstance(option: Int, x: Int, y: Int, fullScreen: Boolean) =
            TimerDialogFragment().apply { arguments = bundleOf(KEY_OPTION to option) }
    }
}
