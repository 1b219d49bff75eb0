/*
 * Shows the list whose id arrives in the fragment's arguments, drawing each state of the view
 * model's viewState while the view is at least started. The list is requested in onCreateView, and
 * again when the edit screen returns asking for a refresh. Content redraws the whole screen, Error
 * writes a generic message into the info line, and Deleted pops the back stack. Buttons and title
 * rows call back into the view model, which reloads the list after each change.
 */
package velvitro.reader_kotlin.ui.lists.views

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import app.databinding.FragmentUserListDetailBinding
import app.databinding.ItemListTitleBinding
import app.lists.ListsMode
import es.velvitro.secdigilib.R
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import velvitro.reader_kotlin.ui.lists.viewmodels.UserListDetailViewModel
import velvitro.reader_kotlin.ui.lists.viewmodels.UserListDetailViewModel.UiState

/**
 * One list (argument key_arg_list_id): its name, description and facts and its titles, each of
 * which opens the title's detail. The owner removes titles and edits or deletes the list; another
 * patron follows or unfollows it.
 */
class UserListDetailFragment : Fragment() {

    private lateinit var binding: FragmentUserListDetailBinding

    private val viewModel: UserListDetailViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentUserListDetailBinding.inflate(inflater, container, false)
        // repeatOnLifecycle cancels the collection below STARTED and restarts it on return. The
        // StateFlow then replays its latest state, so the screen is redrawn without a new load.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.viewState.collect { showState(it) }
            }
        }
        // getInt gives 0 when the key is missing, and requireArguments throws when the fragment
        // has no arguments.
        viewModel.loadData(requireArguments().getInt(KEY_ARG_LIST_ID))
        return binding.root
    }

    /** The list saved in the form (key_arg_refresh_list) is shown again. */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the edit request whose result carries key_arg_refresh_list as true reloads. Null
        // data or a missing extra leaves the screen as it is.
        if (requestCode == REQUEST_EDIT_LIST && data?.getBooleanExtra("key_arg_refresh_list", false) == true) {
            viewModel.loadData(requireArguments().getInt(KEY_ARG_LIST_ID))
        }
    }

    private fun showState(state: UiState) {
        when (state) {
            UiState.Deleted -> findNavController().popBackStack()
            // The error replaces only the info line; the name, description and titles drawn before
            // stay on screen.
            UiState.Error -> binding.tvInfo.setText(R.string.REUSABLE_KEY_GENERIC_ERROR)
            is UiState.Content -> showList(state)
            UiState.Loading -> {}
        }
    }

    private fun showList(state: UiState.Content) {
        val list = state.list
        binding.tvName.text = list.name
        binding.tvDescription.text = list.description
        val facts = getString(R.string.LISTS_CREATED_FOLLOWERS, state.created, list.followers)
        // Where lists may be public, the privacy label comes first: a private list reads as the
        // private label, a middle dot, then the date and follower text. Otherwise only the date
        // and follower text show.
        binding.tvInfo.text = if (state.showPublic) "${getString(if (list.isPrivate) R.string.LISTS_PRIVATE else R.string.LISTS_PUBLIC)} · $facts" else facts
        binding.btnFollow.visibility = if (state.canFollow) View.VISIBLE else View.GONE
        binding.btnFollow.setText(if (list.followed) R.string.LISTS_UNFOLLOW else R.string.LISTS_FOLLOW)
        // Listeners are set again on each Content so they hold the latest list, whose followed
        // flag decides between following and unfollowing.
        binding.btnFollow.setOnClickListener { viewModel.toggleFollow(list) }
        binding.btnEdit.visibility = if (list.isOwner) View.VISIBLE else View.GONE
        binding.btnDelete.visibility = if (list.isOwner) View.VISIBLE else View.GONE
        binding.btnEdit.setOnClickListener {
            startActivityForResult(EditUserListActivity.createIntent(requireContext(), list = list), REQUEST_EDIT_LIST)
        }
        binding.btnDelete.setOnClickListener { viewModel.deleteList() }
        // Rows are rebuilt from scratch on each Content, so a removed title disappears after the
        // reload. A null items list gives no rows.
        binding.titlesContainer.removeAllViews()
        val items = list.items.orEmpty()
        items.forEach { item ->
            val row = ItemListTitleBinding.inflate(layoutInflater, binding.titlesContainer, true)
            row.tvTitle.text = item.title
            row.tvAuthor.text = item.author
            row.btnRemove.visibility = if (list.isOwner) View.VISIBLE else View.GONE
            row.btnRemove.setOnClickListener { viewModel.removeTitle(item) }
            row.root.setOnClickListener {
                findNavController().navigate(
                    UserListDetailFragmentDirections.newAction(item.recordId, ListsMode.LISTS.value, null)
                )
            }
        }
    }

    private companion object {
        const val KEY_ARG_LIST_ID = "key_arg_list_id"
        /**
         * Must match the request code checked in onActivityResult for the edit screen's result.
         */
        const val REQUEST_EDIT_LIST = 3020
    }
}
