/*
 * Builds the lists section from two view models: UserListsViewModel supplies the offered modes and
 * the selected one, and OwnUserListsViewModel supplies the lists for a mode. One button is added
 * per offered mode. Selecting a mode makes showMode either load list rows into the scrolling
 * container, for the patron's or public lists, or place a child fragment for the followed part or
 * the favourites. Rows and child callbacks navigate to a list's detail or to search results. Both
 * flows are collected only while the view is started, and a saved new-list form reloads the
 * current mode's lists.
 */
package velvitro.reader_kotlin.ui.lists.views

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import app.databinding.FragmentUserListsBinding
import app.databinding.ItemUserListBinding
import app.favorites2.FavoritesFragment
import app.lists.ListsMode
import es.velvitro.secdigilib.R
import jalrodex.JalroDexDetailFragment
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import velvitro.reader_kotlin.ui.lists.viewmodels.OwnUserListsViewModel
import velvitro.reader_kotlin.ui.lists.viewmodels.UserListsViewModel
import velvitro.reader_kotlin.ui.lists.models.SearchResultUi
import velvitro.reader_kotlin.ui.lists.models.UserListsUi

/**
 * The lists section: a button per part the library offers (the patron's lists, public lists,
 * followed lists and authors, favourites). A list's row opens the list; another patron's list
 * can be followed from its row.
 */
class UserListsFragment : Fragment() {

    private lateinit var binding: FragmentUserListsBinding

    private val viewModel: UserListsViewModel by viewModel()
    private val listsViewModel: OwnUserListsViewModel by viewModel()
    /**
     * The mode whose child fragment sits in the child container. It is null while list rows are
     * shown, so going back to a child mode always rebuilds it.
     */
    private var shownPart: ListsMode? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentUserListsBinding.inflate(inflater, container, false)
        binding.btnNewList.setOnClickListener {
            startActivityForResult(EditUserListActivity.createIntent(requireContext()), REQUEST_EDIT_LIST)
        }
        viewModel.modes.forEach { mode ->
            val button = Button(requireContext())
            // getValue throws for a mode missing from MODE_TITLES, so each mode the library can
            // offer needs an entry there.
            button.setText(MODE_TITLES.getValue(mode))
            button.setOnClickListener { viewModel.selectMode(mode) }
            binding.modesContainer.addView(button)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Two child coroutines collect the mode and the lists at the same time, and both
                // stop and restart with the STARTED state. On each return, the mode's StateFlow
                // replays its current value, which runs showMode again.
                launch { viewModel.mode.collect { showMode(it) } }
                launch { listsViewModel.viewState.collect { showLists(it) } }
            }
        }
        return binding.root
    }

    /** A list saved in the form (key_arg_refresh_list) shows the lists again. */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_EDIT_LIST && data?.getBooleanExtra("key_arg_refresh_list", false) == true) {
            // Reloads with whichever mode is selected at that moment.
            listsViewModel.loadData(viewModel.mode.value)
        }
    }

    private fun showMode(mode: ListsMode) {
        // Only the patron's lists and public lists use list rows, and only the patron's lists get
        // the new-list button. For example, PUBLIC shows the scroll, hides the button and the
        // child container, and loads the public lists.
        val lists = mode == ListsMode.LISTS || mode == ListsMode.PUBLIC
        binding.listsScroll.visibility = if (lists) View.VISIBLE else View.GONE
        binding.btnNewList.visibility = if (mode == ListsMode.LISTS) View.VISIBLE else View.GONE
        binding.childContainer.visibility = if (lists) View.GONE else View.VISIBLE
        if (lists) shownPart = null
        if (lists) listsViewModel.loadData(mode) else showPart(mode)
    }

    /** The followed lists and authors, or the favourites, in the section's place for them. */
    private fun showPart(mode: ListsMode) {
        binding.tvEmpty.visibility = View.GONE
        // Back from a screen opened here, the part (and the authors' screen over it) is still there.
        if (mode == shownPart && childFragmentManager.findFragmentById(R.id.child_container) != null) return
        shownPart = mode
        // Any authors' screen left on the child back stack is popped before the part is replaced,
        // so back cannot return to a screen of the other part.
        childFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        // Favourites get only a search callback. Every other mode that reaches here gets the
        // followed part with all four callbacks.
        val part = if (mode == ListsMode.FAVORITES) FavoritesFragment.newInstance().apply { onSearchResult = { search(it) } }
        else FollowedUserListsFragment.newInstance().apply {
            onDetailClick = { findNavController().navigate(R.id.action_global_userList, bundleOf("key_arg_list_id" to it)) }
            onSearchResultClick = { search(it) }
            // An author click runs a search built from the author together with author:.
            onAuthorClick = { search(SearchResultUi(it, "author:")) }
            onAuthorsClick = { showAuthors() }
        }
        childFragmentManager.beginTransaction().replace(R.id.child_container, part).commit()
    }

    /** The followed authors' screen over the followed part; back returns to it. */
    private fun showAuthors() {
        val authors = JalroDexDetailFragment.newInstance().apply { setOnSearchResult { search(it) } }
        // Added to the back stack, so back reverses this replace and restores the followed part.
        // The guard in showPart then keeps that part when the same mode is shown again.
        childFragmentManager.beginTransaction().replace(R.id.child_container, authors).addToBackStack(null).commit()
    }

    private fun search(searchResult: SearchResultUi) {
        findNavController().navigate(UserListsFragmentDirections.newSearchResultAction(searchResult.value, searchResult.type, searchResult, ""))
    }

    private fun showLists(state: OwnUserListsViewModel.UiState) {
        binding.listsContainer.removeAllViews()
        // Any state other than Content shows no rows. The empty message appears only for a Content
        // with no lists, so it does not show while loading or after an error.
        val lists = (state as? OwnUserListsViewModel.UiState.Content)?.lists.orEmpty()
        binding.tvEmpty.visibility = if (state is OwnUserListsViewModel.UiState.Content && lists.isEmpty()) View.VISIBLE else View.GONE
        lists.forEach { list -> showList(list) }
    }

    private fun showList(list: UserListsUi) {
        val row = ItemUserListBinding.inflate(layoutInflater, binding.listsContainer, true)
        // The title count picks the plural form and is also the format argument after the name.
        // For example, a list with 3 titles uses the form for 3, and a null items list counts as
        // 0.
        row.tvName.text = resources.getQuantityString(R.plurals.LISTS_NAME_ITEMS, list.items.orEmpty().size, list.name, list.items.orEmpty().size)
        row.root.setOnClickListener { findNavController().navigate(R.id.action_global_userList, bundleOf("key_arg_list_id" to list.id)) }
        // The follow button is hidden on the patron's own lists.
        row.btnFollow.visibility = if (list.isOwner) View.GONE else View.VISIBLE
        row.btnFollow.setText(if (list.followed) R.string.LISTS_UNFOLLOW else R.string.LISTS_FOLLOW)
        row.btnFollow.setOnClickListener { listsViewModel.toggleFollow(list) }
    }

    private companion object {
        /**
         * Matched in onActivityResult to pick out the new-list form's result.
         */
        const val REQUEST_EDIT_LIST = 3020
        val MODE_TITLES = mapOf(
            ListsMode.LISTS to R.string.LISTS_MODE_LISTS,
            ListsMode.PUBLIC to R.string.LISTS_MODE_PUBLIC,
            ListsMode.FOLLOWED to R.string.LISTS_MODE_FOLLOWED,
            ListsMode.FAVORITES to R.string.LISTS_MODE_FAVORITES
        )
    }
}
