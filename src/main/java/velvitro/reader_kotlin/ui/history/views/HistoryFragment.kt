package velvitro.reader_kotlin.ui.history.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.checkouts.CheckoutsHistoryAdapter
import app.databinding.FragmentHistoryBinding
import card.CardSize
import es.velvitro.secdigilib.R
import grid.ColumnInfo
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import velvitro.reader.main.view.intents.OpenExternalBrowserIntent
import velvitro.reader.utils.widgets.ButtonView
import org.koin.androidx.viewmodel.ext.android.viewModel
import utils.isLargeScreen
import velvitro.reader_kotlin.ui.history.viewmodels.HistoryViewModel

/**
 * The loan history (historyFragment): the records the patron has borrowed, loaded a page at a
 * time as the list reaches its end. A card's options hide its record; a record with a certificate
 * opens it in the browser; the history is sent by e-mail from the screen's button.
 */
class HistoryFragment : Fragment() {

    private lateinit var binding: FragmentHistoryBinding

    private val viewModel: HistoryViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentHistoryBinding.inflate(inflater, container, false)
        val adapter = CheckoutsHistoryAdapter()
        adapter.setColumnInfo(ColumnInfo(1, if (isLargeScreen()) CardSize.BIG else CardSize.SMALL))
        adapter.onPageRequested = viewModel::loadPage
        adapter.onPopupSecondClick = viewModel::hideItem
        adapter.onActionClick = { if (it.buttonType == ButtonView.ButtonType.DOWNLOAD_CERTIFICATE) viewModel.openCertificate(it) }
        binding.btnExport.setOnClickListener { viewModel.exportHistory() }
        binding.rvHistory.adapter = adapter
        binding.rvHistory.loadMoreListener = velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView.OnLoadMoreListener {
            adapter.requestPage(adapter.itemCount, HistoryViewModel.PAGE_SIZE)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.page.filterNotNull().collect { (offset, items) ->
                        // the first page comes again after a record is hidden
                        if (offset == 0) adapter.clearItems()
                        adapter.updateItems(offset, offset, items)
                        binding.tvEmpty.isVisible = adapter.itemCount == 0
                    }
                }
                launch {
                    viewModel.certificate.filterNotNull().collect {
                        OpenExternalBrowserIntent(it).launch()
                        viewModel.onCertificateOpened()
                    }
                }
                viewModel.message.filterNotNull().collect { message ->
                    AlertDialog.Builder(requireContext()).setMessage(message).setPositiveButton(R.string.REUSABLE_KEY_ACCEPT, null).show()
                    viewModel.onMessageShown()
                }
            }
        }
        return binding.root
    }
}
