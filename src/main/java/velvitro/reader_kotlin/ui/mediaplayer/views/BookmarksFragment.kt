/*
 * Shows the media player's bookmarks as a spaced vertical list, backed by the activity-scoped
 * MediaPlayerViewModel. onCreateView builds the list and an adapter that passes delete and select
 * taps to the view model. It also collects the view model's bookmarksState flow and pushes each
 * emitted bookmark list into that adapter while the view exists.
 */
package velvitro.reader_kotlin.ui.mediaplayer.views

import ui.mediaplayer.views.BookmarkAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import databinding.FragmentBookmarksBinding
import decoration.SpaceItemDecoration
import utils.dpToPx
import velvitro.reader_kotlin.ui.mediaplayer.viewmodels.MediaPlayerViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class BookmarksFragment: Fragment() {

    /**
     * Scoped to the host activity, so other fragments of that activity get the same instance.
     */
    private val viewModel: MediaPlayerViewModel by activityViewModel()
    private lateinit var binding: FragmentBookmarksBinding
    private lateinit var adapter: BookmarkAdapter

    companion object {
        fun newInstance() = BookmarksFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentBookmarksBinding.inflate(inflater, container, false)
        // Starts with an empty list; rows appear only after bookmarksState emits.
        adapter = BookmarkAdapter(
            mutableListOf(),
            { viewModel.onBookmarkDeleted(it) },
            { viewModel.onBookmarkSelected(it) }
        )
        // Adds a 16 dp gap, converted to pixels for the device's density.
        binding.list.addItemDecoration(SpaceItemDecoration(16.dpToPx()))
        binding.list.layoutManager = LinearLayoutManager(binding.list.context)
        binding.list.adapter = adapter
        // Collection pauses while the fragment is below STARTED and is cancelled when its
        // view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.bookmarksState.collect { state ->
                adapter.setBookmarks(state.bookmarks)
            }
        }

        return binding.root
    }
}
