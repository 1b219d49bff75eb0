/*
 * Shows the library's past challenges as a paged list: the first page comes in the arguments and
 * goes to HistoryChallengesViewModel, the adapter's pagination listener asks it for more, and each
 * Page it publishes is added to the adapter, or replaces the list when clear is set.
 */
package velvitro.reader_kotlin.ui.challenges.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.databinding.FragmentChallengesHistoryBinding
import app.dialog.BaseFragment
import challenges.adapters.AdminChallengesAdapter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import velvitro.reader_kotlin.ui.challenges.models.AdminChallengesUI
import velvitro.reader_kotlin.ui.challenges.viewmodels.HistoryChallengesViewModel

/** The library's past challenges, the first page given, the next ones as the list reaches its end. */
class ChallengesHistoryFragment : BaseFragment(false) {

    private val viewModel: HistoryChallengesViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentChallengesHistoryBinding.inflate(inflater, container, false)
        val adapter = AdminChallengesAdapter()
        // The adapter passes how many it shows, and loadMore fetches only when that equals the
        // count already loaded, so repeated calls at the same end ask once.
        adapter.setPaginationListener { viewModel.loadMore(it) }
        binding.listHistory.adapter = adapter
        binding.listHistory.loadMoreListener = adapter
        // The view model outlives recreation, and giving it the first page again would reset its
        // loaded count.
        if (savedInstanceState == null) {
            viewModel.onViewCreated(
                @Suppress("DEPRECATION") requireArguments().getParcelableArrayList<AdminChallengesUI>(ARG_HISTORY).orEmpty()
            )
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // filterNotNull skips the view model's initial null, before any page is set.
            viewModel.pages.filterNotNull().collect { adapter.addChallenges(it.challenges, it.clear) }
        }
        return binding.root
    }

    companion object {
        private const val ARG_HISTORY = "history"

        fun newInstance(history: List<AdminChallengesUI>?) = ChallengesHistoryFragment().apply {
            // A null history is stored as an empty list, so the view model starts with nothing
            // loaded and, being under a page, marks the list complete.
            arguments = Bundle().apply { putParcelableArrayList(ARG_HISTORY, ArrayList(history.orEmpty())) }
        }
    }
}
