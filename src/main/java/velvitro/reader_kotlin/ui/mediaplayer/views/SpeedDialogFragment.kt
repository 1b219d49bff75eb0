/*
 * Shows the playback speeds in SPEEDS as a single-choice list and checks the speed passed in the
 * arguments. Picking a row hands that speed to the MediaPlayerViewModel shared with the activity
 * and closes the dialog. Create it through newInstance, since onCreateDialog reads the bundle with
 * requireArguments, which throws when there are no arguments.
 */
package velvitro.reader_kotlin.ui.mediaplayer.views

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import es.velvitro.secdigilib.R
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import utils.formatSpeed
import velvitro.reader_kotlin.ui.mediaplayer.viewmodels.MediaPlayerViewModel

/** The playback speeds to choose from, the current one checked. */
class SpeedDialogFragment : DialogFragment() {

    private val viewModel: MediaPlayerViewModel by activityViewModel()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The float must equal a SPEEDS entry exactly for a row to be checked; otherwise indexOf
        // gives -1 and no row is checked.
        val current = requireArguments().getFloat(KEY_SPEED)
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.PLAYER_SPEED_TITLE)
            .setSingleChoiceItems(SPEEDS.map { "${formatSpeed(it.toString())}x" }.toTypedArray(), SPEEDS.indexOf(current)) { dialog, which ->
                viewModel.onSpeedSelected(SPEEDS[which])
                dialog.dismiss()
            }
            .create()
    }

    companion object {
        private const val KEY_SPEED = "speed"
        /**
         * Row labels are built from these values in this order, so the tapped index maps straight
         * back to its speed.
         */
        private val SPEEDS = listOf(0.5f, 0.75f, 1f, 1.25f, 1.5f, 1.75f, 2f)

        fun getTag(): String = SpeedDialogFragment::class.java.name

        /** The dialog for the current speed; x, y and fullScreen place it by the speed button. */
        fun newInstance(speed: Float, x: Int, y: Int, fullScreen: Boolean) =
            SpeedDialogFragment().apply { arguments = bundleOf(KEY_SPEED to speed) }
    }
}
