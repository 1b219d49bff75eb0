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
import app.databinding.FragmentBookshelfBinding
import bookshelf.BookshelfAdapter
import es.velvitro.secdigilib.R
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import velvitro.reader_kotlin.ui.bookshelf.viewmodels.BookshelfViewModel

/**
 * The bookshelf (start of bookshelf_nav_graph): the filters by format with their counts, the
 * compact mode switch and the patron's loans, or the empty bookshelf's text.
 */
class BookshelfFragment : Fragment() {

    private lateinit var binding: FragmentBookshelfBinding

    private val viewModel: BookshelfViewModel by viewModel()

    private var adapter: BookshelfAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentBookshelfBinding.inflate(inflater, container, false)
        binding.rvLoans.layoutManager = LinearLayoutManager(requireContext())
        binding.compactSwitch.setOnCheckedChangeListener { _, checked -> viewModel.onCompactModeChanged(checked) }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect { state -> show(state) }
            }
        }
        return binding.root
    }

    private fun show(state: BookshelfViewModel.UiState) {
        binding.filterContainer.removeAllViews()
        BookshelfViewModel.FILTERS.forEach { filter ->
            val button = Button(requireContext())
            button.text = getString(FILTER_LABELS.getValue(filter), state.counts[filter] ?: 0)
            button.isSelected = filter == state.filter
            button.setOnClickListener { viewModel.onFilterSelected(filter) }
            binding.filterContainer.addView(button)
        }
        binding.compactSwitch.isChecked = state.compactMode
        val loans = state.loans ?: return
        val shown = adapter?.takeIf { binding.rvLoans.tag == state.compactMode }
            ?: BookshelfAdapter(state.compactMode).also {
                adapter = it
                binding.rvLoans.tag = state.compactMode
                binding.rvLoans.adapter = it
            }
        shown.setItems(loans)
        binding.tvEmpty.isVisible = loans.isEmpty()
    }

    private companion object {
        val FILTER_LABELS = mapOf(
            RecordRepository.FILTER_ALL to R.string.BOOKSHELF_FILTER_ALL,
            RecordRepository.FILTER_EBOOK to R.string.BOOKSHELF_FILTER_EBOOK,
            RecordRepository.FILTER_AUDIO to R.string.BOOKSHELF_FILTER_AUDIO,
            RecordRepository.FILTER_VIDEO to R.string.BOOKSHELF_FILTER_VIDEO
        )
    }
}
