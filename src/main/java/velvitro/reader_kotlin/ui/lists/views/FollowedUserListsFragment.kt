/*
 * Shows the user's followed lists plus a horizontal row of followed authors, with all data and
 * adapters supplied by FollowedUserListsViewModel. The host wires the public callback properties,
 * and observeViewModel forwards the view model's navigation events to them. A view-state flow,
 * collected while the view is started, drives the progress bar and the lists empty view. Every
 * onResume reloads data, and the public add and remove methods delegate straight to the view
 * model.
 */
package velvitro.reader_kotlin.ui.lists.views

import analytics.Analytics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.dialog.BaseFragment
import databinding.FragmentFollowedUserListsBinding
import es.velvitro.secdigilib.R
import app.authors.AuthorProfile
import velvitro.reader_kotlin.ui.lists.models.SearchResultUi
import velvitro.reader_kotlin.ui.lists.viewmodels.FollowedUserListsViewModel
import velvitro.reader_kotlin.ui.lists.viewmodels.FollowedUserListsViewModel.UiState.Content
import velvitro.reader_kotlin.ui.lists.viewmodels.FollowedUserListsViewModel.UiState.Error
import velvitro.reader_kotlin.ui.lists.viewmodels.FollowedUserListsViewModel.UiState.Idle
import velvitro.reader_kotlin.ui.lists.viewmodels.FollowedUserListsViewModel.UiState.Loading
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class FollowedUserListsFragment : BaseFragment(false) {

    /**
     * Lazy means one binding per fragment instance, so onCreateView hands back the same root view
     * on every call.
     */
    private val binding by lazy { FragmentFollowedUserListsBinding.inflate(layoutInflater) }
    private val viewModel: FollowedUserListsViewModel by viewModel()
    private val analytics: Analytics by inject()

    private lateinit var _rootView: View

    /**
     * Set by the host; while a callback is null, its matching event is consumed and dropped.
     */
    var onDetailClick: ((listId: Int) -> Unit)? = null
    var onResourceClick: ((isbn: String) -> Unit)? = null
    var onSearchResultClick: ((searchResultUi: SearchResultUi) -> Unit)? = null
    var onAuthorClick: ((authorName: String) -> Unit)? = null
    var onEmptyActionClick: (() -> Unit)? = null
    var onAuthorsClick: (() -> Unit)? = null

    companion object {
        fun newInstance() = FollowedUserListsFragment()
    }

    private fun observeViewModel() {
        // An event is passed on only when getContentIfNotHandled yields content, so it is not
        // passed on again while its content is already handled.
        viewModel.navigateToDetail.observe(viewLifecycleOwner, { event ->
            event.getContentIfNotHandled()?.let { listId ->
                onDetailClick?.invoke(listId)
            }
        })

        viewModel.navigateToResource.observe(viewLifecycleOwner, { event ->
            event.getContentIfNotHandled()?.let { resourceId ->
                onResourceClick?.invoke(resourceId)
            }
        })

        viewModel.navigateToSearch.observe(viewLifecycleOwner, { event ->
            event.getContentIfNotHandled()?.let { searchResult ->
                analytics.trackEvent("EVENT_CALL_TO_ACTION_ITEMS")
                onSearchResultClick?.invoke(searchResult)
            }
        })

        viewModel.navigateToAuthor.observe(viewLifecycleOwner, { event ->
            event.getContentIfNotHandled()?.let { authorName ->
                analytics.trackEvent("EVENT_CALL_TO_ACTION_AUTHORS")
                // The name is wrapped in literal double quotes, so Ana reaches the callback as
                // "Ana".
                onAuthorClick?.invoke("\"$authorName\"")
            }
        })

        viewModel.navigateToAuthorsDetail.observe(viewLifecycleOwner, { event ->
            event.getContentIfNotHandled()?.let { onAuthorsClick?.invoke() }
        })

        viewModel.authorsElements.observe(viewLifecycleOwner, {
            // The count both picks the plural form and fills the placeholder, so 1 and 5 can use
            // different wording.
            val items = resources.getQuantityString(R.plurals.LISTS_ITEMS, it, it)
            binding.txtItems.text = items
        })
        viewModel.visibilityAuthors.observe(viewLifecycleOwner, { visibility ->
            binding.rcvJalroDexList.visibility = visibility
        })
        viewModel.visibilityEmptyViewAuthors.observe(viewLifecycleOwner, { visibility ->
            binding.jalroDexEmptyStateView.root.visibility = visibility
        })

    }

    private fun setupViews() {
        binding.rcvListsList.layoutManager = LinearLayoutManager(requireContext())
        // The author row scrolls sideways and keeps nested scrolling off.
        binding.rcvJalroDexList.apply {
            isNestedScrollingEnabled = false
            layoutManager =
                LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        }

        with(binding.jalroDexEmptyStateView) {
            // These texts replace those on the shared empty-state layout, which the lists empty
            // view also uses with its own message.
            this.txtEmptyListsMessage.text = getString(R.string.LISTS_EMPTY_AUTHORS_LIST)
            this.btnEmptyLists.text = getString(R.string.LISTS_BUTTON_ADD_AUTHOR)
            // From the empty author state, the button requests a search rather than opening the
            // authors screen.
            this.btnEmptyLists.setOnClickListener { viewModel.sendRequestSearch() }
        }
    }

    private fun loadData() = viewModel.loadData()

    private fun updateUi(uiState: FollowedUserListsViewModel.UiState) {
        runOnHost {
            when (uiState) {
                is Content -> {
                    binding.pbLists.visibility = View.GONE
                    // Only Content touches the empty view, so Loading, Idle and Error keep
                    // whatever visibility it last had.
                    if (uiState.showEmptyView) {
                        binding.emptyStateView.root.visibility = View.VISIBLE
                    } else {
                        binding.emptyStateView.root.visibility = View.GONE
                    }
                }
                // The other states change only the progress bar.
                Loading -> binding.pbLists.visibility = View.VISIBLE
                Idle -> binding.pbLists.visibility = View.GONE
                Error -> binding.pbLists.visibility = View.GONE
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _rootView = binding.root
        binding.emptyStateView.txtEmptyListsMessage.text = getString(R.string.LISTS_EMPTY_FOLLOWING_LISTS)
        binding.btnAddAuthors.setOnClickListener { viewModel.navigateToAuthors() }
        binding.rcvJalroDexList.setOnClickListener { viewModel.navigateToAuthors() }
        // The fragment only attaches the view model's adapters and never fills them itself.
        binding.rcvListsList.adapter = viewModel.adapter
        binding.rcvJalroDexList.adapter = viewModel.adapterJalroDex
        return _rootView
    }

    fun deleteAllAuthorsFromList() {
        viewModel.deleteAllAuthorsFromList()
    }

    fun removeAuthor(followedAuthor: AuthorProfile) {
        viewModel.deleteAuthorFromList(followedAuthor)
        analytics.trackEvent("EVENT_AUTHORS_LIST_REMOVE")
        // The toast is skipped when no context is attached.
        context?.let { Toast.makeText(requireContext(), R.string.LISTS_TOAST_UNFOLLOW_AUTHORS, Toast.LENGTH_SHORT).show() }
    }

    override fun onResume() {
        // Reloading before super.onResume means data is fetched on every return to the foreground,
        // not just on first creation.
        refresh()
        super.onResume()
    }

    fun refresh() {
        loadData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Collection runs only while the view is at least started and ends with the view
        // lifecycle, so updateUi never touches a destroyed view.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.viewState.collect { uiState ->
                updateUi(uiState)
            }
        }

        // Layout managers and empty-state texts are set before observers start writing visibility
        // and item counts.
        setupViews()
        observeViewModel()
    }

    /**
     * Passes the author straight through and returns whatever the view model returns.
     */
    fun addAuthor(followedAuthor: AuthorProfile) = viewModel.insertAuthorIntoList(followedAuthor)

}
