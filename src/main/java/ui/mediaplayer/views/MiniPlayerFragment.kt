/*
 * Compact player bar that mirrors the media player view model and forwards its buttons to it. Two
 * collectors feed it once the view is started: the full UI state sets titles, the play/pause icon,
 * colours, cover and which controls show, while the progress state drives a seek bar the user
 * cannot drag. Each button and the bar itself call one view model method. When extended player
 * controls are off, forward, next and previous are hidden at view creation and play/pause becomes
 * a plain 24dp icon.
 */
package ui.mediaplayer.views

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.databinding.MiniPlayerBinding
import compat.ContextDrawables
import es.velvitro.secdigilib.R
import extensions.loadImage
import extensions.setVisible
import utils.StringUtils
import org.koin.androidx.viewmodel.resolveViewModel
import velvitro.reader_kotlin.ui.mediaplayer.viewmodels.MediaPlayerViewModel
import org.koin.android.ext.android.getKoinScope
import utils.dpToPx
import utils.visibleIf

class MiniPlayerFragment : Fragment() {

    // Shared with the host activity
    private val viewModel: MediaPlayerViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // Resolved against the activity's view model store, so it returns the instance the
        // activity holds; unsynchronised lazy suffices because it is read only from main-thread
        // callbacks.
        resolveViewModel(
            MediaPlayerViewModel::class,
            requireActivity().viewModelStore,
            extras = defaultViewModelCreationExtras,
            qualifier = null,
            scope = getKoinScope(),
            parameters = null
        )
    }

    /**
     * Assigned in onCreateView; reading it earlier throws.
     */
    private lateinit var binding: MiniPlayerBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = MiniPlayerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The block suspends until the view is STARTED, so the listeners and layout changes set
        // below are in place before the first updateUi.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.state.collect { uiState ->
                updateUi(uiState)
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.progressUiState.collect { progressUi ->
                with(binding.seekBar) {
                    // Max goes first because SeekBar clamps progress to the current max: with an
                    // old max of 100, setting progress 250 first would stick at 100.
                    max = progressUi.maxProgress.toInt()
                    progress = progressUi.progress.toInt()
                }
            }
        }
        setClickListeners()
        configureButtonsLayout()
    }

    private fun configureButtonsLayout() {
        binding.seekBar.isEnabled = false //Disable slider on Mini Player
        if (!StringUtils.hasExtendedPlayerControls()) {
            with(binding.playerControls) {
                // The same params object is resized and then reassigned so the new size takes
                // effect.
                val iconLayoutParams = playPauseButton.layoutParams as ConstraintLayout.LayoutParams
                setVisible(forwardButton, false)
                setVisible(nextButton, false)
                setVisible(prevButton, false)
                with(playPauseButton) {
                    background = null
                    // This tint stays, because updateUi re-tints the button with the cover colour
                    // only when extended controls are on.
                    imageTintList = ColorStateList.valueOf(ContextDrawables.getColor(requireContext(), R.color.color_player))
                    setPadding(0, 0, 0, 0)
                    val size = 24.dpToPx() //24dp
                    iconLayoutParams.width = size
                    iconLayoutParams.height = size
                    layoutParams = iconLayoutParams
                }
            }
        }
    }

    private fun setClickListeners() {
        binding.playerControls.playPauseButton.setOnClickListener { onPlayPauseClick(it) }
        binding.playerControls.rewindButton.setOnClickListener { onRewindClick(it) }
        binding.playerControls.forwardButton.setOnClickListener { onForwardClick(it) }
        binding.playerControls.nextButton.setOnClickListener { onNextClick(it) }
        binding.playerControls.prevButton.setOnClickListener { onPreviousClick(it) }
        // Taps on the bar itself go to the view model's mini player handler.
        binding.container.setOnClickListener { onMiniPlayerClick2(it) }
    }

    private fun onPlayPauseClick(@Suppress("UNUSED_PARAMETER") view: View) {
        viewModel.playPause()
    }

    private fun onRewindClick(@Suppress("UNUSED_PARAMETER") view: View) {
        viewModel.rewind()
    }

    private fun onForwardClick(@Suppress("UNUSED_PARAMETER") view: View) {
        viewModel.forward()
    }

    private fun onNextClick(@Suppress("UNUSED_PARAMETER") view: View) {
        viewModel.next()
    }

    private fun onPreviousClick(@Suppress("UNUSED_PARAMETER") view: View) {
        viewModel.previous()
    }

    private fun onMiniPlayerClick2(@Suppress("UNUSED_PARAMETER") view: View) {
        viewModel.onMiniPlayerClick()
    }

    private fun updateUi(uiState: MediaPlayerViewModel.UiState) {
        // An empty chapter title falls back to a numbered label from the zero-based index, so
        // index 2 reads as chapter 3.
        val chapterTitle = if (uiState.chapterTitle.isEmpty())
            getString(R.string.PLAYER_CHAPTER_LABEL, uiState.chapterIndex + 1)
        else
            uiState.chapterTitle

        // Text is only assigned when it differs, so repeated emissions leave the views untouched;
        // selecting both afterwards lets marquee-ellipsized text scroll.
        if (chapterTitle != binding.chapter.text) {
            binding.chapter.text = chapterTitle
        }
        if (binding.title.text != uiState.title) {
            binding.title.text = uiState.title
        }
        binding.chapter.isSelected = true
        binding.title.isSelected = true
        setPlayPauseIcon(isPlaying = uiState.isPlaying)
        // Without a cover colour the layout keeps its own background and tint.
        if (uiState.backgroundColor != 0) binding.container.setBackgroundColor(uiState.backgroundColor)
        if (StringUtils.hasExtendedPlayerControls() && uiState.backgroundColor != 0) {
            binding.playerControls.playPauseButton.imageTintList = ColorStateList.valueOf(uiState.backgroundColor)
        }
        binding.image.loadImage(uiState.cover)
        setControlsVisibility(uiState.controlsVisible, uiState.chapterIndex, uiState.hasNext)
    }

    private fun setPlayPauseIcon(isPlaying: Boolean) {
        with(binding.playerControls.playPauseButton) {
            if (isPlaying) {
                this.contentDescription = getString(R.string.PLAYER_PAUSE_BUTTON)
                setImageResource(R.drawable.i_pause)
            } else {
                this.contentDescription = getString(R.string.PLAYER_PLAY_BUTTON)
                setImageResource(R.drawable.i_play)
            }
        }
    }

    /**
     * Next and previous can show while other controls are hidden: with controls hidden,
     * chapterIndex 0 and hasNext true, next shows and previous stays hidden.
     */
    private fun setControlsVisibility(controlsVisible: Boolean, chapterIndex: Int, hasNext: Boolean) {
        binding.playerControls.forwardButton.visibleIf(controlsVisible)
        binding.playerControls.rewindButton.visibleIf(controlsVisible)
        if (controlsVisible || hasNext) {
            binding.playerControls.nextButton.visibleIf(true)
        } else {
            binding.playerControls.nextButton.visibleIf(false)
        }
        if (controlsVisible || (chapterIndex > 0)) {
            binding.playerControls.prevButton.visibleIf(true)
        } else {
            binding.playerControls.prevButton.visibleIf(false)
        }
        binding.playerControls.playPauseButton.visibleIf(controlsVisible)
    }
}
