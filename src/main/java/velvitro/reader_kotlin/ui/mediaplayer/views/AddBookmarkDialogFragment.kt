/*
 * Shows a bookmark entry form for the media player, as an expanded bottom sheet on phones or a
 * plain dialog on tablets, and sends the typed note to the activity-scoped MediaPlayerViewModel.
 * The theme is chosen in onCreate, the dialog class in onCreateDialog, and the input, background
 * and buttons are set up in onCreateView. onViewCreated then focuses the input and opens the
 * keyboard. Saving non-empty text reports the bookmark and dismisses the dialog. Every dismissal
 * passes through onDismiss, which notifies the view model and, when the close button is disabled
 * in config, resumes playback.
 */
package velvitro.reader_kotlin.ui.mediaplayer.views

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import es.velvitro.secdigilib.R
import databinding.AddBookmarkBinding
import utils.isTablet
import config.AppConfig
import velvitro.reader_kotlin.ui.mediaplayer.viewmodels.MediaPlayerViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.createScope
import org.koin.core.scope.Scope
import org.koin.java.KoinJavaComponent.inject
import app.common.TextFormatter

class AddBookmarkDialogFragment : BottomSheetDialogFragment(), KoinScopeComponent {

    override val scope: Scope by lazy { createScope() }
    private val viewModel by activityViewModel<MediaPlayerViewModel>()
    /**
     * Resolved from the global Koin container, not from the fragment scope above; both
     * onCreateView and onDismiss read the close-button flag from it.
     */
    private val config by inject<AppConfig>(AppConfig::class.java)

    private lateinit var binding: AddBookmarkBinding

    companion object {
        val tag = AddBookmarkDialogFragment::class.java.name
        fun newInstance() = AddBookmarkDialogFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // setStyle comes before super.onCreate so that the theme is already in place when
        // onCreateDialog later reads `theme` to build either dialog type.
        setStyle(
            DialogFragment.STYLE_NORMAL,
            if (isTablet()) R.style.AlertDialogPlayerTablet else R.style.BottomSheetDialogTheme
        )
        super.onCreate(savedInstanceState)
    }

    @SuppressLint("ResourceType", "SetTextI18n")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        binding = AddBookmarkBinding.inflate(inflater, container, false)

        // Screen readers announce the placeholder string as the field's description, replacing
        // whatever content description the default node info produced.
        binding.bookmarkInput.accessibilityDelegate = object : View.AccessibilityDelegate() {
            override fun onInitializeAccessibilityNodeInfo(
                host: View,
                info: AccessibilityNodeInfo,
            ) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.contentDescription = getString(R.string.PLAYER_ADD_MARKER_PLACEHOLDER)
            }
        }

        binding.backgroundView.background = ContextCompat.getDrawable(
            requireContext(),
            if (isTablet()) R.drawable.background_dialog_tablet_player
            else R.drawable.background_bottomsheet_player
        )

        // When the flag is off, the button keeps the visibility from the layout and has no click
        // listener.
        if (config.isCloseButtonEnabled()) {
            binding.closeButton.visibility = View.VISIBLE
            binding.closeButton.setOnClickListener(::onCloseClicked)
        }

        binding.saveButton.setOnClickListener(::onSaveClicked)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.bookmarkInput.requestFocus()
        TextFormatter.showKeyboard(this)
    }

    override fun onDismiss(dialog: DialogInterface) {
        viewModel.onDismissDialog()
        // With no close button the sheet can only end by saving or being dismissed, and playback
        // restarts in both cases; with the close button, the view model is only told the dialog is
        // gone.
        if (!config.isCloseButtonEnabled()) {
            viewModel.play()
        }
        super.onDismiss(dialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        if (isTablet()) {
            // The tablet dialog reuses the theme chosen in onCreate, so it gets
            // AlertDialogPlayerTablet.
            return AppCompatDialog(requireContext(), theme).apply {
                // Pan mode shifts the window so the focused input stays visible above the keyboard
                // instead of the layout being resized.
                window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
                // A transparent window lets the tablet background drawable set in onCreateView
                // show its own shape.
                window?.setBackgroundDrawableResource(R.color.transparent)
            }
        } else {
            // The cast depends on BottomSheetDialogFragment building a BottomSheetDialog;
            // expansion has to wait for the show listener because the sheet container exists only
            // once the dialog is shown.
            return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).also { dialog ->
                dialog.setOnShowListener(::setupBottomSheet)
            }
        }
    }

    // Opens the bottom sheet fully expanded once the dialog is shown.
    private fun setupBottomSheet(di: DialogInterface) {
        val sheetDialog = di as BottomSheetDialog
        // The `!!` throws if the sheet container id is not found in the dialog.
        val view = sheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
        val behavior = BottomSheetBehavior.from(view)
        view.layoutParams = view.layoutParams
        behavior.peekHeight = BottomSheetBehavior.PEEK_HEIGHT_AUTO
        // Expanding right away keeps the input and save button from being hidden behind a
        // collapsed peek height when the keyboard opens.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    private fun onCloseClicked(view: View) {
        dialog?.dismiss()
    }

    private fun onSaveClicked(view: View) {
        val annotation = binding.bookmarkInput.text.toString()
        // An empty note is ignored and the dialog stays open with no feedback.
        if (annotation.isNotEmpty()) {
            viewModel.onBookmarkAdded(annotation)
            dialog?.dismiss()
            TextFormatter.hideKeyboard(this)
        }
    }
}
