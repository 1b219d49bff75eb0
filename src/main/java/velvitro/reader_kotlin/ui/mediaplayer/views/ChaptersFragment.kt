/*
 * Shows the current media's chapters in a spaced vertical list and passes each tapped chapter to
 * the activity-scoped MediaPlayerViewModel. The adapter starts empty and is fed by two flows
 * collected while the view is started. chaptersState replaces the whole chapter list, and state
 * pushes a playback state plus an index so the adapter can update items in place.
 */
package velvitro.reader_kotlin.ui.mediaplayer.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import adapters.ChaptersAdapter
import databinding.ChaptersBinding
import utils.dpToPx
import decoration.SpacingItemDecoration
import kotlinx.coroutines.launch
import velvitro.reader_kotlin.ui.mediaplayer.viewmodels.MediaPlayerViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class ChaptersFragment : Fragment() {

    companion object {
        fun newInstance() = ChaptersFragment()
    }

    private val viewModel by activityViewModel<MediaPlayerViewModel>()

    private lateinit var binding: ChaptersBinding
    private lateinit var adapter: ChaptersAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ChaptersBinding.inflate(inflater, container, false)

        // Each tap is passed straight to onChapterSelected; the list changes only when the flows
        // below emit.
        adapter = ChaptersAdapter(mutableListOf(), requireContext()) {
            viewModel.onChapterSelected(it)
        }

        binding.chaptersList.layoutManager = LinearLayoutManager(binding.chaptersList.context)
        binding.chaptersList.adapter = adapter

        // The value 16 is converted from dp to pixels, so the gap scales with screen density.
        val itemMargin = 16.dpToPx()
        binding.chaptersList.addItemDecoration(SpacingItemDecoration(itemMargin))

        // launchWhenStarted pauses this collection while the view is below STARTED instead of
        // cancelling it.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.chaptersState.collect {
                adapter.setChapters(it.chapters)
            }
        }

        // repeatOnLifecycle cancels the collection when the view drops below STARTED and starts a
        // new one on each return to STARTED.
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect {
                    adapter.updateState(it.state, it.index)
                }
            }
        }

        return binding.root
    }
}
