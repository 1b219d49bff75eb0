/*
 * Connects HoldsAdapter's card callbacks to HoldsViewModel and draws the view model's state. A
 * card's primary action cancels its hold, its secondary action borrows it, the delete callback
 * cancels the selected cards, and drags are passed on as moves. While the view is at least
 * STARTED, the fragment collects the holds list and the messages. Each message is cleared after
 * its dialog is shown, so it does not appear again when the collection restarts.
 */
package velvitro.reader_kotlin.ui.holds.views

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
import adapter.HoldsAdapter
import app.databinding.FragmentHoldsBinding
import card.CardSize
import es.velvitro.secdigilib.R
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import utils.isLargeScreen
import velvitro.reader_kotlin.ui.holds.viewmodels.HoldsViewModel

/**
 * The holds (holdsFragment): each card cancels its hold or borrows it when ready; a long press
 * selects cards, which the button on top cancels together; a drag puts a card in another place.
 */
class HoldsFragment : Fragment() {

    private lateinit var binding: FragmentHoldsBinding

    private val viewModel: HoldsViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentHoldsBinding.inflate(inflater, container, false)
        val adapter = HoldsAdapter()
        adapter.setSize(if (isLargeScreen()) CardSize.BIG else CardSize.SMALL)
        adapter.setCurrentPosition(View.VISIBLE)
        // The primary action wraps the one hold in a list, so a single cancel and the selection's
        // cancel (setDeleteListener) take the same path.
        adapter.setPrimaryListener { viewModel.cancel(listOf(it)) }
        adapter.setSecondaryListener(viewModel::borrow)
        adapter.setDeleteListener(viewModel::cancel)
        adapter.setOnMoveListener(viewModel::onHoldMoved)
        // selectionListener receives the number of selected cards, so the cancel-selected button
        // shows only while that number is above zero.
        adapter.selectionListener = { binding.btnCancelSelected.isVisible = it > 0 }
        binding.btnCancelSelected.setOnClickListener { adapter.deleteSelected() }
        binding.rvHolds.adapter = adapter
        // Reaching the list's end asks for the next page; loadMore ignores the request while a
        // page is loading or after a short page has arrived.
        binding.rvHolds.loadMoreListener = velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView.OnLoadMoreListener { viewModel.loadMore() }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // Each emission is every hold loaded so far, and after a cancel or a borrow it
                    // is reloaded from offset 0, so it is always passed in starting at position 0.
                    viewModel.holds.filterNotNull().collect { holds ->
                        adapter.setHistoryItems(0, holds)
                        binding.tvEmpty.isVisible = holds.isEmpty()
                    }
                }
                // This collector runs in the repeat block itself, after the holds collector is
                // launched, and stays suspended there until the view drops below STARTED.
                viewModel.message.filterNotNull().collect { message ->
                    AlertDialog.Builder(requireContext()).setMessage(message).setPositiveButton(R.string.REUSABLE_KEY_ACCEPT, null).show()
                    viewModel.onMessageShown()
                }
            }
        }
        return binding.root
    }
}
