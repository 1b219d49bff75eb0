/*
 * Backs the followed part of the lists section. loadData fetches the first page of lists the
 * patron follows into FollowedListsAdapter and the followed authors into adapterJalroDex. Progress
 * for the lists is reported through viewState. Both adapters belong to the view model, and their
 * rows post Events to the navigate fields that the screen observes. Author changes made elsewhere
 * come in through the insert and delete methods, which rebuild the author list from the adapter's
 * current contents.
 */
package velvitro.reader_kotlin.ui.lists.viewmodels

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import app.authors.AuthorProfile
import app.authors.model.FollowedAuthorUi
import app.authors.ui.JalroDexAdapter
import app.databinding.ItemUserListBinding
import app.favorites.usecases.GetFavoritesUseCase
import app.feed.usecases.GetPagedItemsUseCase
import es.velvitro.secdigilib.R
import events.Event
import following.FollowedUsersUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import mappers.toUserListsUi
import presentation.ViewModelState
import usecases.GetLocale
import velvitro.reader_kotlin.ui.lists.models.SearchResultUi
import velvitro.reader_kotlin.ui.lists.models.UserListsUi

/**
 * The followed part of the lists section: the lists of other patrons that the patron follows (a
 * row opens the list, its button unfollows it) and the authors the patron follows (a card
 * searches the author's titles).
 */
class FollowedUserListsViewModel(
    private val viewModelState: ViewModelState,
    getLocale: GetLocale,
    private val followedUsersUseCase: FollowedUsersUseCase,
    getFeedItems: GetPagedItemsUseCase,
    private val getFavorites: GetFavoritesUseCase
) : ViewModel() {

    /**
     * Idle holds until the first loadData call. Content carries whether the followed lists came
     * back empty. The authors' state is reported separately, through the LiveData fields below.
     */
    sealed class UiState {
        object Idle : UiState()
        object Loading : UiState()
        object Error : UiState()
        data class Content(val showEmptyView: Boolean) : UiState()
    }

    private val _viewState = MutableStateFlow<UiState>(UiState.Idle)
    val viewState: StateFlow<UiState> = _viewState.asStateFlow()

    /**
     * Navigation requests, each posted as an Event: navigateToDetail carries a list id,
     * navigateToSearch a search, navigateToAuthor an author's name and navigateToAuthorsDetail
     * nothing.
     */
    val navigateToDetail = MutableLiveData<Event<Int>>()
    val navigateToResource = MutableLiveData<Event<String>>()
    val navigateToSearch = MutableLiveData<Event<SearchResultUi>>()
    val navigateToAuthor = MutableLiveData<Event<String>>()
    val navigateToAuthorsDetail = MutableLiveData<Event<Unit>>()

    /**
     * The number of authors and the View visibility constants for the author row and its empty
     * view; showAuthors always sets all three together.
     */
    private val _authorsElements = MutableLiveData<Int>()
    val authorsElements: LiveData<Int> = _authorsElements
    private val _visibilityAuthors = MutableLiveData<Int>()
    val visibilityAuthors: LiveData<Int> = _visibilityAuthors
    private val _visibilityEmptyViewAuthors = MutableLiveData<Int>()
    val visibilityEmptyViewAuthors: LiveData<Int> = _visibilityEmptyViewAuthors

    val adapter = FollowedListsAdapter()
    val adapterJalroDex = JalroDexAdapter().apply {
        // Tapping an author card posts that author's name for the screen.
        onItemClick = { navigateToAuthor.value = Event(it.name) }
    }

    /** Loads the followed lists (first page) and the followed authors. */
    fun loadData() {
        val userId = viewModelState.userId
        // Loading is set before both requests start, but only the lists request moves viewState
        // on, to Error or Content; the authors request never touches it.
        _viewState.value = UiState.Loading
        viewModelScope.launch {
            // Only offset 0 and PAGE_SIZE (50) are requested, so only the first page of followed
            // lists is asked for.
            followedUsersUseCase.getFollowedLists(userId, 0, PAGE_SIZE)
                .catch { _viewState.value = UiState.Error }
                .collect { lists ->
                    adapter.setLists(lists.map { it.toUserListsUi() })
                    _viewState.value = UiState.Content(lists.isEmpty())
                }
        }
        viewModelScope.launch {
            // When the authors request fails, an empty author list is shown: the count becomes 0,
            // the author row is hidden and its empty view is shown.
            getFavorites.getFavorites(userId)
                .catch { showAuthors(emptyList()) }
                .collect { authors -> showAuthors(authors.map { FollowedAuthorUi(it.id, it.name) }) }
        }
    }

    /** Unfollows the list; the followed lists are loaded again. */
    fun unfollow(list: UserListsUi) {
        viewModelScope.launch {
            // On success the whole of loadData runs again, which refreshes both the lists and the
            // authors; on failure viewState becomes Error.
            followedUsersUseCase.unfollow(viewModelState.userId, list.id)
                .catch { _viewState.value = UiState.Error }
                .collect { loadData() }
        }
    }

    /** The search to find authors to follow: any title by author. */
    fun sendRequestSearch() {
        // An empty value with the "author:" type asks for a search on the author field with no
        // words.
        navigateToSearch.value = Event(SearchResultUi("", "author:"))
    }

    /** The followed authors' own screen. */
    fun navigateToAuthors() {
        navigateToAuthorsDetail.value = Event(Unit)
    }

    /**
     * These three methods change only what adapterJalroDex shows and send nothing to the server.
     */
    fun deleteAllAuthorsFromList() = showAuthors(emptyList())

    /**
     * Removes every card whose id matches; for example, with authors of ids 3, 5 and 3, deleting 3
     * leaves only 5.
     */
    fun deleteAuthorFromList(followedAuthor: AuthorProfile) =
        showAuthors(adapterJalroDex.getAuthors().filter { it.id != followedAuthor.id })

    /**
     * Appends the author even when a card with the same id is already there, so a repeated call
     * shows that author twice.
     */
    fun insertAuthorIntoList(followedAuthor: AuthorProfile) =
        showAuthors(adapterJalroDex.getAuthors() + FollowedAuthorUi(followedAuthor.id, followedAuthor.name))

    private fun showAuthors(authors: List<FollowedAuthorUi>) {
        // The count and both visibilities come from the same list; for example, zero authors gives
        // a count of 0, the row GONE and the empty view VISIBLE.
        adapterJalroDex.setAuthors(authors)
        _authorsElements.value = authors.size
        _visibilityAuthors.value = if (authors.isEmpty()) View.GONE else View.VISIBLE
        _visibilityEmptyViewAuthors.value = if (authors.isEmpty()) View.VISIBLE else View.GONE
    }

    /** The followed lists: a row shows the list's name and titles and opens it; its button unfollows it. */
    inner class FollowedListsAdapter : RecyclerView.Adapter<FollowedListsAdapter.ListViewHolder>() {
        private val lists = ArrayList<UserListsUi>()

        /**
         * Replaces every row and redraws the whole list.
         */
        fun setLists(found: List<UserListsUi>) {
            lists.clear()
            lists.addAll(found)
            notifyDataSetChanged()
        }

        override fun getItemCount() = lists.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ListViewHolder(ItemUserListBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: ListViewHolder, position: Int) {
            val list = lists[position]
            val row = holder.binding
            // A list whose items are null counts as 0 titles. The count picks the plural form and
            // fills the string's second argument, after the name.
            val count = list.items.orEmpty().size
            row.tvName.text = row.root.resources.getQuantityString(R.plurals.LISTS_NAME_ITEMS, count, list.name, count)
            row.root.setOnClickListener { navigateToDetail.value = Event(list.id) }
            // Every row here is a followed list, so the button always offers to unfollow it.
            row.btnFollow.setText(R.string.LISTS_UNFOLLOW)
            row.btnFollow.setOnClickListener { unfollow(list) }
        }

        inner class ListViewHolder(val binding: ItemUserListBinding) : RecyclerView.ViewHolder(binding.root)
    }

    private companion object {
        const val PAGE_SIZE = 50
    }
}
