/*
 * Shows the bookshelf by redrawing the whole screen each time the view model's state or loan list
 * changes, while the view is at least started. Each redraw rebuilds the filter buttons, syncs the
 * compact switch and reuses the list adapter unless the compact mode changed. Row taps lead to the
 * options dialog, renewal or opening, each of which calls back into the view model. Errors arrive
 * as a message that is shown once and then cleared.
 */
package velvitro.reader_kotlin.ui.bookshelf.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import app.config2.RecordRepository
import androidx.appcompat.app.AlertDialog
import app.databinding.FragmentBookshelfBinding
import app.dialog.OptionsBottomSheetDialog
import domain.LoanUi
import bookshelf.BookshelfAdapter
import es.velvitro.secdigilib.R
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import navigation.openLoan
import org.koin.androidx.viewmodel.ext.android.viewModel
import velvitro.reader_kotlin.ui.bookshelf.viewmodels.BookshelfViewModel

/**
 * The bookshelf (start of bookshelf_nav_graph): the filters by format with their counts, the
 * compact mode switch and the patron's loans, or the empty bookshelf's text. A loan's options
 * renew or return it; its Access opens an ebook in the reader.
 */
class BookshelfFragment : Fragment() {

    private lateinit var binding: FragmentBookshelfBinding

    private val viewModel: BookshelfViewModel by viewModel()

    /**
     * Kept across redraws so that rows keep their adapter; it is replaced only when the compact
     * mode changes.
     */
    private var adapter: BookshelfAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentBookshelfBinding.inflate(inflater, container, false)
        binding.rvLoans.layoutManager = LinearLayoutManager(requireContext())
        // Setting isChecked during a redraw fires this listener with the value already in state;
        // StateFlow drops an equal state, so no redraw loop follows.
        binding.compactSwitch.setOnCheckedChangeListener { _, checked -> viewModel.onCompactModeChanged(checked) }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Launched separately because collect suspends, and the error collection below
                // would otherwise never start. combine waits for both flows, so nothing is drawn
                // until the first loan list is emitted.
                launch { viewModel.state.combine(viewModel.loans) { state, loans -> show(state, loans) }.collect() }
                // filterNotNull skips the null that onErrorShown leaves.
                viewModel.error.filterNotNull().collect { message -> showError(message) }
            }
        }
        return binding.root
    }

    private fun show(state: BookshelfViewModel.UiState, loans: List<LoanUi>) {
        // Cleared first, or every redraw would append another set of buttons.
        binding.filterContainer.removeAllViews()
        BookshelfViewModel.FILTERS.forEach { filter ->
            val button = Button(requireContext())
            // Before the counts load, the map is empty and each label shows 0.
            button.text = getString(FILTER_LABELS.getValue(filter), state.counts[filter] ?: 0)
            button.isSelected = filter == state.filter
            button.setOnClickListener { viewModel.onFilterSelected(filter) }
            binding.filterContainer.addView(button)
        }
        binding.compactSwitch.isChecked = state.compactMode
        // rvLoans.tag records the compact mode the current adapter was built with. Example: the
        // mode switches from false to true, the tag false differs, so a new BookshelfAdapter(true)
        // is installed and the tag becomes true.
        val shown = adapter?.takeIf { binding.rvLoans.tag == state.compactMode }
            ?: BookshelfAdapter(state.compactMode).also {
                adapter = it
                it.renewClickListener = viewModel::renew
                it.itemClickListener = ::showOptions
                it.secondaryClickListener = ::open
                binding.rvLoans.tag = state.compactMode
                binding.rvLoans.adapter = it
            }
        shown.setItems(loans)
        binding.tvEmpty.isVisible = loans.isEmpty()
    }

    private fun showOptions(loan: LoanUi) {
        val dialog = OptionsBottomSheetDialog.newInstance(viewModel.getLoanOptions(loan), loan.title)
        dialog.optionSelectedListener = {
            dialog.dismiss()
            viewModel.onLoanOptionSelected(loan, it)
        }
        dialog.show(childFragmentManager, dialog::class.java.name)
    }

    /** An ebook loan opens in the reader, an audiobook or video loan in the player. */
    private fun open(loan: LoanUi) {
        viewLifecycleOwner.lifecycleScope.launch {
            // When no stored record matches the loan, nothing opens.
            openLoan(requireContext(), viewModel.loanRecord(loan) ?: return@launch)
        }
    }

    private fun showError(message: String) {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.ALERT_TITLE_ERROR)
            .setMessage(message.ifEmpty { getString(R.string.REUSABLE_KEY_GENERIC_ERROR) })
            .setPositiveButton(R.string.REUSABLE_KEY_ACCEPT, null)
            .show()
        // Clearing the message stops it from showing again when collection restarts on the next
        // start.
        viewModel.onErrorShown()
    }

    private companion object {
        /**
         * Needs a label for every entry of BookshelfViewModel.FILTERS, since getValue throws for a
         * missing key.
         */
        val FILTER_LABELS = mapOf(
            RecordRepository.FILTER_ALL to R.string.BOOKSHELF_FILTER_ALL,
            RecordRepository.FILTER_EBOOK to R.string.BOOKSHELF_FILTER_EBOOK,
            RecordRepository.FILTER_AUDIO to R.string.BOOKSHELF_FILTER_AUDIO,
            RecordRepository.FILTER_VIDEO to R.string.BOOKSHELF_FILTER_VIDEO
        )
    }
}
