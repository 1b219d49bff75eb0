/*
 * Shows a list of options passed in through fragment arguments, with the adapter and click events
 * supplied by a view model injected from a Koin scope. On ChromeBook devices the dialog is a
 * centred AppCompatDialog with a fixed width; on other devices it is a BottomSheetDialog that
 * expands fully when shown. A selected option is forwarded to optionSelectedListener, and the
 * close buttons and cancelling both call onDismissListener. The scope is created when first needed
 * and closed in onDestroyView. In landscape, the window is placed near the screen position given
 * in the arguments.
 */
package app.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.OptionsDialogBinding
import extensions.setVisible
import extensions.hide
import extensions.setAccessibleDescription
import utils.StringUtils
import app.utils.isChromeBook
import device.isLandscape
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import es.velvitro.secdigilib.R
import velvitro.reader_kotlin.ui.commons.models.Option
import velvitro.reader_kotlin.ui.commons.viewmodel.CustomBottomSheetDialogViewModel
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.createScope
import org.koin.core.component.inject
import org.koin.core.scope.Scope

open class OptionsBottomSheetDialog : BottomSheetDialogFragment(), KoinScopeComponent {

    companion object {
        /**
         * A new fragment has no arguments yet, so the clear call does nothing. A null position is
         * not stored, so getInt later reads it as 0 and restorePosition skips placement.
         */
        fun newInstance(
            options: ArrayList<Option>,
            title: String = "",
            positionX: Int? = 0,
            positionY: Int? = 0
        ): OptionsBottomSheetDialog {
            return OptionsBottomSheetDialog().apply {
                arguments?.clear()
                arguments = Bundle().apply {
                    putParcelableArrayList("key_arg_options", options)
                    putString("key_arg_title", title)
                    positionX?.let { putInt("position_x", it) }
                    positionY?.let { putInt("position_y", it) }
                }
            }
        }
    }

    var optionSelectedListener: ((option: Option) -> Unit)? = null

    /**
     * The property optionSelectedListener already generates a JVM setter with this name and
     * signature, so the JVM name is changed to avoid a clash.
     */
    @JvmName("setOptionSelectedCallback")
    fun setOptionSelectedListener(listener: (option: Option) -> Unit) {
        optionSelectedListener = listener
    }
    var onDismissListener: (() -> Unit)? = null

    private lateinit var binding: OptionsDialogBinding
    /**
     * viewModel is resolved through this scope, so the scope is created on first access of
     * viewModel and ended by closeScope in onDestroyView.
     */
    override val scope: Scope by lazy {
        createScope()
    }
    private val viewModel: CustomBottomSheetDialogViewModel by inject()
    /**
     * The width limit is 260dp on tablets and 320dp otherwise. It is used only for the ChromeBook
     * window width.
     */
    private val maxWidthPx: Int = if (StringUtils.isTablet()) StringUtils.dpToPx(260) else StringUtils.dpToPx(320)
    private val marginPx: Int = StringUtils.dpToPx(16)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run here, before the dialog is created, for the theme to apply.
        setStyle(
            STYLE_NORMAL,
            if (isChromeBook()) R.style.BaseAlertDialog else R.style.BottomSheetDialogTheme
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = OptionsDialogBinding.inflate(inflater, container, false)
        val title = requireArguments().getString("key_arg_title").orEmpty()
        binding.title.text = title
        binding.title.setVisible(title.isNotEmpty())
        // The title close control is visible only when there is a title and the accessibility flag
        // is true, while the close button follows the flag alone.
        viewModel.accessibility.observe(viewLifecycleOwner) {
            binding.close.setVisible(title.isNotEmpty() && it)
            binding.closeButton.setVisible(it)
        }
        // Sets visibility straight away from the current value, with null treated as false,
        // instead of waiting for the observer.
        binding.close.setVisible(title.isNotEmpty() && viewModel.accessibility.value == true)
        binding.space.setVisible(title.isEmpty())
        binding.recyclerView.adapter = viewModel.adapter
        if (isChromeBook()) {
            binding.grip.hide()
            // The dialog already exists at this point, because DialogFragment creates it before
            // the view.
            dialog!!.window!!.setGravity(Gravity.CENTER)
        }
        binding.container.background = ContextCompat.getDrawable(requireActivity(), R.drawable.background_rounded)
        return binding.root
    }

    /** The chosen option is taken: the dialog closes. */
    fun refreshContent() = dismiss()

    override fun onDestroyView() {
        closeScope()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        if (isChromeBook()) {
            // -2 is WRAP_CONTENT, so only the width is fixed and the height follows the content.
            dialog?.window?.setLayout(getDialogWidth(), -2)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        setupListeners()
        // The arguments are kept, so a dialog recreated after a configuration change loads the
        // same options and title again.
        requireArguments().getParcelableArrayList<Option>("key_arg_options")?.let {
            viewModel.loadData(it, requireArguments().getString("key_arg_title").orEmpty())
        }
        if (requireContext().isLandscape()) {
            restorePosition()
        }
    }

    /**
     * Runs on back press or a touch outside the dialog, and notifies the same listener that the
     * close buttons use.
     */
    override fun onCancel(dialog: DialogInterface) {
        onDismissListener?.invoke()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        if (isChromeBook()) {
            // In landscape the DialogChromebook theme replaces the style chosen in onCreate.
            val themeResId =
                if (requireContext().isLandscape()) R.style.DialogChromebook else getTheme()
            val dialog =
                AppCompatDialog(requireContext(), themeResId)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            return dialog
        }

        val dialog = super.onCreateDialog(savedInstanceState)
        var bottomSheetDialog = (dialog as BottomSheetDialog)
        // Expanding on show displays the whole list at once instead of stopping at the bottom
        // sheet's peek height.
        bottomSheetDialog.setOnShowListener { dialogInterface ->
            expandBottomSheet(dialogInterface)
        }
        return bottomSheetDialog
    }

    private fun getDialogWidth(): Int {
        val screenWidth = resources.displayMetrics.widthPixels
        // For example, a 700px screen with a 40px margin leaves 620px, so a maxWidthPx of 800
        // gives 620, while a maxWidthPx of 500 gives 500.
        return if (maxWidthPx < screenWidth - 2 * marginPx) {
            maxWidthPx
        } else {
            screenWidth - 2 * marginPx
        }
    }

    private fun setupListeners() {
        viewModel.clickOptionSelected.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { optionSelectedListener?.invoke(it) }
        }
        binding.closeButton.setOnClickListener(::onCloseClick)
        binding.close.setOnClickListener(::onDismissClick)
    }

    private fun onCloseClick(view: View) {
        onDismissListener?.invoke()
        dialog?.dismiss()
    }

    private fun onDismissClick(view: View) {
        onDismissListener?.invoke()
        dialog?.dismiss()
    }

    private fun setupViews() {
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.closeButton.setAccessibleDescription(requireContext().getString(R.string.ACCESSIBILITY_BUTTON_CLOSE))
    }

    private fun expandBottomSheet(di: DialogInterface) {
        val bd = (di as BottomSheetDialog)
        // design_bottom_sheet is the Material frame that hosts the sheet's content. Its behavior
        // controls the expanded state.
        val bs = bd.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
        val behavior = BottomSheetBehavior.from(bs)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    // Places the dialog relative to the screen position passed in the arguments.
    private fun restorePosition() {
        val positionX: Int = requireArguments().getInt("position_x")
        val positionY: Int = requireArguments().getInt("position_y")
        // 0 for both coordinates means no position was given, so the window keeps its default
        // gravity.
        if (positionX > 0 || positionY > 0) {
            // Measuring with 0 (UNSPECIFIED) specs gives the view's natural size before it is laid
            // out.
            binding.root.measure(0, 0)
            val width = binding.root.measuredWidth + StringUtils.dpToPx(30)

            val height = binding.root.measuredHeight - StringUtils.dpToPx(100)
            val params = dialog?.window?.attributes
            params?.gravity = Gravity.TOP or Gravity.START
            // For example, a measured width of 270px plus 30dp taken as 30px gives a width of 300,
            // so a positionX of 900 yields x = 300. A measured height of 400px minus 100px gives
            // 300, so a positionY of 500 yields y = 350.
            params?.x = positionX - (width * 2)
            params?.y = positionY - (height / 2)
            dialog?.window?.attributes = params
        }
    }

}
