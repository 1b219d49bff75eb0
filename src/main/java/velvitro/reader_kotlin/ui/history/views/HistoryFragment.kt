package velvitro.reader_kotlin.ui.history.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import app.checkouts.CheckoutsHistoryAdapter
import app.databinding.FragmentHistoryBinding
import card.CardSize
import es.velvitro.secdigilib.R
import grid.ColumnInfo
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import model.CheckoutItem
import velvitro.reader.main.view.intents.OpenExternalBrowserIntent
import velvitro.reader.utils.widgets.ButtonView
import org.koin.androidx.viewmodel.ext.android.viewModel
import utils.isLargeScreen
import velvitro.reader_kotlin.ui.history.viewmodels.HistoryViewModel

/**
 * The loan history (historyFragment): the records the patron has borrowed, loaded a page at a
 * time as the list reaches its end. A card opens its record's title; its button (and the first of its
 * options) opens the title, or a record's certificate in the browser; its options hide its record;
 * the history is sent by e-mail from the screen's button.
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
        adapter.onItemClick = ::openTitle
        adapter.onActionClick = ::open
        adapter.onPopupFirstClick = ::open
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

    /** Does what the record's button says: DOWNLOAD CERTIFICATE opens the certificate, OPEN the title. */
    private fun open(item: CheckoutItem) {
        if (item.buttonType == ButtonView.ButtonType.DOWNLOAD_CERTIFICATE) viewModel.openCertificate(item) else openTitle(item)
    }

    private fun openTitle(item: CheckoutItem) =
        findNavController().navigate(R.id.action_global_record_nav_graph, bundleOf("bundle_record_id" to item.id))
}
