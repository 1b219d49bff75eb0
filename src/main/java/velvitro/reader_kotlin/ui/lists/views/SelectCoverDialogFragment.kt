/*
 * Shows a dialog for choosing a cover from list items passed in as fragment arguments, and reports
 * the choice to a callback the caller sets. newInstance packs the list and a preselected index
 * into the arguments. onViewCreated reads them back, preselects the index in the records view and
 * hands both to the view model. Button clicks go only to the view model. The fragment reacts
 * through three observed streams: it dismisses on cancel, invokes the callback on save and refills
 * the records view when new records arrive.
 */
package velvitro.reader_kotlin.ui.lists.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import databinding.SelectCoverDialogBinding
import compat.ContextDrawables
import es.velvitro.secdigilib.R
import velvitro.reader_kotlin.ui.lists.models.UserListItemUi
import velvitro.reader_kotlin.ui.lists.viewmodels.SelectCoverViewModel
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.createScope
import org.koin.core.component.inject
import org.koin.core.scope.Scope
import app.common.TextFormatter

class SelectCoverDialogFragment : DialogFragment(), KoinScopeComponent {

    private lateinit var binding: SelectCoverDialogBinding
    private lateinit var _rootView: View

    private val viewModel: SelectCoverViewModel by inject()

    /**
     * Created lazily on first access and closed in onDestroy, so the scope lasts as long as the
     * fragment instance rather than its view.
     */
    override val scope: Scope by lazy {
        createScope(this)
    }

    var onCoverSelected: ((Int) -> Unit)? = null

    /**
     * The property onCoverSelected already has a JVM setter named setOnCoverSelected with this
     * same signature, so this function is renamed to setOnCoverSelectedListener on the JVM to
     * avoid the clash.
     */
    @JvmName("setOnCoverSelectedListener")
    fun setOnCoverSelected(listener: (Int) -> Unit) {
        onCoverSelected = listener
    }

    /**
     * Tablets get the windowed dialog style, which onViewCreated then sizes; other devices get the
     * full-screen style.
     */
    override fun getTheme() = if (TextFormatter.isTablet(requireActivity())) {
        R.style.AppTheme_Dialog
    } else {
        R.style.FullScreenDialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SelectCoverDialogBinding.inflate(inflater, container, false)
        binding.cancelButton.setOnClickListener {
            viewModel.onClickCancel()
        }
        binding.closeButton.setOnClickListener {
            viewModel.onClickCancel()
        }
        binding.saveButton.setOnClickListener {
            viewModel.onClickSave()
        }
        _rootView = binding.root
        binding.recordsView.initView()
        // Tablet-only tweaks: rounded background and a column count forced from an integer
        // resource instead of the view's own.
        if (TextFormatter.isTablet(requireActivity())) {
            binding.dialogBackground.background = ContextDrawables.getDrawable(requireActivity(),R.drawable.background_rounded)
            binding.recordsView.spanCount = resources.getInteger(R.integer.FORCED_COLUMNS_IN_SELECT_COVER_DIALOG)
        }

        observeViewModel()
        return _rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Falls back to -1 only when the fragment has no arguments at all; a bundle that lacks the
        // key makes getInt return 0.
        val selectedIndex = arguments?.getInt(ARGUMENT_LIST_SELECTED_INDEX) ?: -1
        binding.recordsView.setPreSelectableIndex(preSelectableIndex = selectedIndex)

        val list = arguments?.getParcelableArrayList<UserListItemUi>(ARGUMENT_LIST)
        // Without a list argument loadData is never called, and the records view keeps whatever it
        // showed after initView.
        list?.let {
            viewModel.loadData(it, selectedIndex)
        }
        if (TextFormatter.isTablet(requireActivity())) {
            //This makes the dialog take 80% width and height of the screen
            val width = (resources.displayMetrics.widthPixels * 0.80).toInt()
            // For example, a 1600x2560 screen gives a 1280x2048 window.
            val height = (resources.displayMetrics.heightPixels * 0.80).toInt()
            dialog?.window?.setLayout(width, height)
        }

    }

    private fun observeViewModel() {
        viewModel.cancelDialog.observe(viewLifecycleOwner) { isCancelled ->
            dismiss()
        }
        viewModel.changeCoverSelected.observe(viewLifecycleOwner) {
            // The callback gets the first entry of the records view's own selection, not a value
            // from the emitted event; nothing happens if no callback was set.
            onCoverSelected?.invoke(binding.recordsView.selectedRecords[0])
        }
        viewModel.records.observe(viewLifecycleOwner) {
            binding.recordsView.recordItems = it
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Reading scope here creates it first if nothing touched it before, so close always has a
        // scope to act on.
        scope.close()
    }

    companion object Factory {
        const val ARGUMENT_LIST_SELECTED_INDEX = "key_arg_selected_idx"
        const val ARGUMENT_LIST = "key_arg_list"

        /**
         * The values go into the arguments bundle so that the system restores them if it recreates
         * the fragment.
         */
        fun newInstance(
            list: ArrayList<UserListItemUi>,
            record_selected_index: Int
        ) = SelectCoverDialogFragment().apply {
            //prepare arguments bundle
            arguments = Bundle().apply {
                putParcelableArrayList(ARGUMENT_LIST, list)
                putInt(ARGUMENT_LIST_SELECTED_INDEX, record_selected_index)
            }
        }
    }

}
