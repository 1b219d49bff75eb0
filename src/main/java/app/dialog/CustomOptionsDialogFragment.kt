/*
 * Shows a list of options as a bottom sheet and reports the chosen option or a dismissal back to
 * the caller. newInstance packs the options, title and size into arguments. onViewCreated reads
 * them and passes them to the view model's loadData. The view model's title, accessibility and
 * click LiveData then drive the header views and optionSelectedCallback. On tablets the fragment
 * uses the dialog theme and sets the window width from the requested size. A Koin scope holds the
 * view model and is closed when the view is destroyed.
 */
package app.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import es.velvitro.secdigilib.R
import extensions.setVisible
import app.databinding.DialogCustomOptionsBinding
import velvitro.reader_kotlin.ui.commons.models.Option
import velvitro.reader_kotlin.ui.commons.viewmodel.CustomBottomSheetDialogViewModel
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.createScope
import org.koin.core.scope.Scope
import compat.ContextDrawables
import utils.StringUtils
import extensions.setAccessibleDescription

class CustomOptionsDialogFragment : BottomSheetDialogFragment(), KoinScopeComponent {

    private lateinit var binding: DialogCustomOptionsBinding

    enum class DialogSize {
        SMALL,
        MEDIUM,
        LARGE
    }

    /**
     * Maps each DialogSize to a width dimension; it is read only in onResume and only on tablets.
     */
    private val sizeDimensions = mapOf(
        DialogSize.SMALL to R.dimen.alert_small,
        DialogSize.MEDIUM to R.dimen.alert_medium,
        DialogSize.LARGE to R.dimen.alert_large
    )

    override val scope: Scope by lazy { createScope() }
    /**
     * Resolved lazily from this fragment's Koin scope, so the first access creates the scope;
     * closeScope in onDestroyView ends it.
     */
    private val viewModel by lazy {
        scope.get<CustomBottomSheetDialogViewModel>()
    }

    /**
     * Receives each option that passes through clickOptionSelected; while null, selections are
     * dropped.
     */
    var optionSelectedCallback: ((Option) -> Unit)? = null

    fun setOnOptionSelectedCallback(callback: (Option) -> Unit) {
        optionSelectedCallback = callback
    }
    /**
     * Run when either close view is tapped and when the dialog is cancelled.
     */
    private var dismissCallback: (() -> Unit)? = null

    /**
     * On phones the theme set in onCreate is used;
     * tablets get the dialog style.
     */
    override fun getTheme(): Int {
        return if (StringUtils.isTablet()) {
            R.style.AppTheme_Dialog
        } else {
            super.getTheme()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomSheetDialog = super.onCreateDialog(savedInstanceState)
        // The title feature is removed here, before any content is set on the dialog window.
        bottomSheetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return bottomSheetDialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!StringUtils.isTablet()) {
            // setStyle has to run in onCreate, before onCreateDialog builds the dialog; tablets
            // skip it and keep the style from getTheme.
            setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomSheetDialogTheme)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogCustomOptionsBinding.inflate(inflater, container, false)

        viewModel.title.observe(viewLifecycleOwner, {
            binding.title.text = it
            // An empty title hides the title and shows the spacer instead: "" gives title gone and
            // space visible, while "Share" gives the opposite.
            binding.title.setVisible(it.isNotEmpty())
            binding.space.setVisible(it.isEmpty())
        })

        viewModel.accessibility.observe(viewLifecycleOwner, {
            // The small close view shows only when accessibility is true and the title is null or
            // empty; the title is read when this value arrives, so a later title change does not
            // update it.
            binding.close.setVisible(if (viewModel.title.value.isNullOrEmpty()) it else false)
            binding.closeButton.setVisible(it)
        })

        binding.recycler.adapter = viewModel.adapter
        binding.loading.isVisible = false

        binding.container.background =
            ContextDrawables.getDrawable(requireActivity(), R.drawable.background_rounded)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        bindListeners()

        // If the options are missing, loadData is never called; a missing title becomes an empty
        // string.
        requireArguments().getParcelableArrayList<Option>("key_arg_options")?.let {
            viewModel.loadData(it, requireArguments().getString("key_arg_title").orEmpty())
        }
    }

    private fun setupViews() {
        binding.recycler.run {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
        }
        binding.closeButton.setAccessibleDescription(requireContext().getString(R.string.ACCESSIBILITY_BUTTON_CLOSE))
    }

    private fun bindListeners() {
        viewModel.clickOptionSelected.observe(viewLifecycleOwner, {
            // Only a non-null result from getContentIfNotHandled reaches the callback.
            it.getContentIfNotHandled()?.let { option ->
                optionSelectedCallback?.invoke(option)
            }
        })

        binding.closeButton.setOnClickListener {
            // The callback runs before the dialog is dismissed.
            dismissCallback?.invoke()
            dialog?.dismiss()
        }

        binding.close.setOnClickListener {
            dismissCallback?.invoke()
            dialog?.dismiss()
        }
    }

    fun setOnDismissCallback(callback: (() -> Unit)?) {
        dismissCallback = callback
    }

    /** The chosen option is taken: the dialog closes. */
    fun refreshContent() = dismiss()

    override fun onDestroyView() {
        // The scope is closed before the view is torn down, so viewModel must not be used after
        // this point.
        closeScope()
        super.onDestroyView()
    }

    override fun onCancel(dialog: DialogInterface) {
        // Cancelling, for example with back or a tap outside, is reported only through
        // dismissCallback.
        dismissCallback?.invoke()
    }

    override fun onResume() {
        super.onResume()
        activity?.let { activity ->
            // On tablets the dialog width follows the requested size
            if (StringUtils.isTablet()) {
                // The size is applied again on each resume; a missing argument or one that is not
                // a DialogSize leaves the window layout as it is. For example, MEDIUM sets the
                // width to alert_medium in pixels, and the height wraps the content.
                arguments?.getSerializable("key_arg_size")?.let { sizeArgument ->
                    val dialogSize = sizeArgument as? DialogSize

                    dialogSize?.let {
                        sizeDimensions[dialogSize]?.let { dialogSizeResource ->
                            val dialogWidth = resources.getDimensionPixelSize(dialogSizeResource)
                            dialog?.window?.setLayout(
                                dialogWidth,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                        }
                    }

                }
            }
        }
    }

    companion object {
        /**
         * The argument keys must match the ones read in onViewCreated and onResume; by default the
         * title is empty, so it is hidden, and the size is MEDIUM.
         */
        fun newInstance(
            options: java.util.ArrayList<Option>,
            title: String = "",
            size: DialogSize = DialogSize.MEDIUM
        ): CustomOptionsDialogFragment {
            val bundle = Bundle()
            val fragment = CustomOptionsDialogFragment()
            bundle.putParcelableArrayList("key_arg_options", options)
            bundle.putString("key_arg_title", title)
            bundle.putSerializable("key_arg_size", size)
            fragment.arguments = bundle
            return fragment
        }
    }

}
