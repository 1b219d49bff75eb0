/*
 * Shows a bottom-sheet dialog listing options that the caller passes in through the fragment
 * arguments. It reports the user's actions back through nullable callback properties.
 * `newInstance` stores the options. `onCreateView` inflates the layout and gives the recycler the
 * adapter owned by the view model. `onViewCreated` finishes view setup, subscribes to the view
 * model's events and only then hands the options to `loadData`. The view model comes from this
 * fragment's own Koin scope, and the sheet is forced open to its expanded state each time it is
 * shown.
 */
package app.dialog

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout

import androidx.recyclerview.widget.LinearLayoutManager

import app.databinding.DialogUserListsBinding

import androidx.core.view.WindowCompat

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import org.koin.android.scope.AndroidScopeComponent
import org.koin.android.scope.createScope

import lists.ListRecord

import velvitro.reader_kotlin.ui.commons.models.UserListsDialogUi
import velvitro.reader_kotlin.ui.commons.viewmodel.CustomBottomListsDialogViewModel

import androidx.core.content.ContextCompat

import app.common.ColorUtils

class UserListsDialogFragment : BottomSheetDialogFragment(), AndroidScopeComponent {

    private lateinit var binding: DialogUserListsBinding

    /**
     * These are set by the host. Each is invoked through `?.`, so an unset callback makes its
     * event a no-op.
     */
    var onListSelected: ((Int) -> Unit)? = null
    var onItemChecked: ((Int, ListRecord) -> Unit)? = null
    var onCreateNewList: (() -> Unit)? = null
    var onOptionDeselected: ((Int, ListRecord) -> Unit)? = null
    var onOptionSelected: ((Int, ListRecord) -> Unit)? = null

    /**
     * The scope is created on first access, which normally happens through the `viewModel` lookup.
     */
    override val scope: org.koin.core.scope.Scope by lazy { createScope() }

    // Resolved from this fragment's own Koin scope
    private val viewModel: CustomBottomListsDialogViewModel by lazy(org.koin.mp.KoinPlatformTools.defaultLazyMode()) {
        scope.get<CustomBottomListsDialogViewModel>(CustomBottomListsDialogViewModel::class, null, null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs in `onCreate`, before the dialog is built, so the bottom-sheet theme applies
        // to it.
        setStyle(STYLE_NORMAL, es.velvitro.secdigilib.R.style.BottomSheetDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogUserListsBinding.inflate(inflater, container, false)
        binding.createListButton.setOnClickListener {
            viewModel.onClickCreateList()
        }
        // The view model owns the adapter, so `loadData` fills the same adapter the recycler
        // shows.
        binding.recyclerView.adapter = viewModel.adapter

        // `dialog` is non-null here because `DialogFragment` builds the dialog while obtaining the
        // layout inflater, before `onCreateView`.
        configureWindow()

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        observeViewModel()
        // `requireArguments` throws if there is no arguments bundle, so the fragment must be made
        // through `newInstance`. A missing options list loads nothing.
        val options = requireArguments().getParcelableArrayList<UserListsDialogUi>(KEY_ARG_OPTIONS)
        options?.let {
            viewModel.loadData(it)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // The sheet view exists only once the dialog is shown. Setting `STATE_EXPANDED` here opens
        // it fully instead of at its peek height.
        dialog.setOnShowListener { dialogInterface ->
            val bottomSheetDialog = dialogInterface as BottomSheetDialog
            val bottomSheet = bottomSheetDialog.findViewById<View>(es.velvitro.secdigilib.R.id.design_bottom_sheet)!! as FrameLayout
            val behavior = BottomSheetBehavior.from(bottomSheet)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }

    override fun onDestroyView() {
        onCloseScope()
        super.onDestroyView()
    }

    private fun setupViews() {
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        // The explicit close button is shown only when accessibility is active. Otherwise it is
        // `GONE`.
        binding.closeButton.visibility = if (viewModel.isAccessibilityActive) View.VISIBLE else View.GONE
    }

    private fun observeViewModel() {
        viewModel.viewState.observe(viewLifecycleOwner) {
            // Neither state needs any handling in this dialog
            when (it) {
                CustomBottomListsDialogViewModel.ViewState.Loading -> {}
                CustomBottomListsDialogViewModel.ViewState.Loaded -> {}
            }
        }
        viewModel.onItemChecked.observe(viewLifecycleOwner) {
            // An event is acted on only when `getContentIfNotHandled` returns content. A null
            // result is skipped.
            it.getContentIfNotHandled()?.let {
                // A checked item reports only its id. An unchecked item reports its position (-1
                // when there is none) and the title's entry in that list.
                if (it.isChecked) {
                    onListSelected?.invoke(it.id)
                } else {
                    onOptionDeselected?.invoke(it.position ?: -1, ListRecord(it.entryId, it.id, "", 0, null))
                }
            }
        }
        viewModel.onClickCreateNewList.observe(viewLifecycleOwner) {
            // The content is a nullable Boolean. Only `true` triggers the callback, while null or
            // `false` does nothing.
            if (it.getContentIfNotHandled() == true) {
                onCreateNewList?.invoke()
            }
        }
        binding.closeButton.setOnClickListener { dialog?.dismiss() }
    }

    private fun configureWindow() {
        dialog!!.window?.apply {
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // The navigation bar takes `color_15`, which the window can draw because
            // `FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS` is added first.
            navigationBarColor = ContextCompat.getColor(requireContext(), es.velvitro.secdigilib.R.color.color_15)
            // The light-navigation-bar appearance is applied only on Android O and later.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                WindowCompat.getInsetsController(this, decorView).apply {
                    setAppearanceLightNavigationBars(ColorUtils.isLightColor(es.velvitro.secdigilib.R.color.color_15))
                }
            }
        }
    }

    companion object Factory {
        /**
         * The options travel in the arguments `Bundle` under `KEY_ARG_OPTIONS`, where
         * `onViewCreated` reads them back.
         */
        fun newInstance(options: ArrayList<UserListsDialogUi>): UserListsDialogFragment {
            val args = Bundle().apply {
                putParcelableArrayList(KEY_ARG_OPTIONS, options)
            }
            return UserListsDialogFragment().apply {
                arguments = args
            }
        }

        private const val KEY_ARG_OPTIONS = "key_arg_options"
    }
}
