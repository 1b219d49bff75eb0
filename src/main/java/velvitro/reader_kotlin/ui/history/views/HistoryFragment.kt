package velvitro.reader_kotlin.ui.history.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.checkouts.CheckoutsHistoryAdapter
import app.databinding.FragmentHistoryBinding
import card.CardSize
import grid.ColumnInfo
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import utils.isLargeScreen
import velvitro.reader_kotlin.ui.history.viewmodels.HistoryViewModel

/**
 * The loan history (historyFragment): the records the patron has borrowed, loaded a page at a
 * time as the list reaches its end.
 */
class HistoryFragment : Fragment() {

    private lateinit var binding: FragmentHistoryBinding

    private val viewModel: HistoryViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentHistoryBinding.inflate(inflater, container, false)
        val adapter = CheckoutsHistoryAdapter()
        adapter.setColumnInfo(ColumnInfo(1, if (isLargeScreen()) CardSize.BIG else CardSize.SMALL))
        adapter.onPageRequested = viewModel::loadPage
        binding.rvHistory.adapter = adapter
        binding.rvHistory.loadMoreListener = velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView.OnLoadMoreListener {
            adapter.requestPage(adapter.itemCount, HistoryViewModel.PAGE_SIZE)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.page.filterNotNull().collect { (offset, items) ->
                    adapter.updateItems(offset, offset, items)
                    binding.tvEmpty.isVisible = adapter.itemCount == 0
                }
            }
        }
        return binding.root
    }
}
