/*
 * Shows a bottom-sheet dialog with two tabs, chapters and bookmarks, paged by a ViewPager2 and
 * labelled through TabLayoutMediator. newInstance packs title, size and a full-screen flag into
 * the arguments. onCreate picks the dialog style, onCreateView reads the arguments and ties the
 * accessibility state to the close button, and onViewCreated sizes the sheet container, chooses a
 * wide or draggable layout and expands the sheet after layout. A configuration change dismisses
 * the sheet, and each dismissal is reported to the activity-scoped media player view model.
 */
package velvitro.reader_kotlin.ui.mediaplayer.views

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import databinding.ChapterBookmarkBottomSheetBinding
import device.isLandscape
import device.isPortrait
import es.velvitro.secdigilib.R
import extensions.setVisible
import kotlin.math.abs
import kotlinx.coroutines.launch
import velvitro.reader_kotlin.ui.accessibility.AccessibilityViewModel
import velvitro.reader_kotlin.ui.mediaplayer.viewmodels.MediaPlayerViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.createScope
import org.koin.core.scope.Scope
import utils.StringUtils

class ChapterBookmarkBottomSheet : BottomSheetDialogFragment(), KoinScopeComponent {

    companion object {
        /**
         * The bundle keys written here must match the ones read in onCreate and onCreateView;
         * showFullScreen defaults to true, so callers get the full-screen style unless they pass
         * false.
         */
        fun newInstance(
            title: String,
            heightView: Int,
            widthView: Int,
            showFullScreen: Boolean = true
        ): ChapterBookmarkBottomSheet {
            return ChapterBookmarkBottomSheet().apply {
                arguments = Bundle().apply {
                    putString("title", title)
                    putInt("height_view", heightView)
                    putInt("width_view", widthView)
                    putBoolean("full_screen", showFullScreen)
                }
            }
        }
    }

    private lateinit var binding: ChapterBookmarkBottomSheetBinding
    /**
     * Stays 0 until onCreateView reads the arguments; onViewCreated uses it for the container
     * height and for the wide-layout decision.
     */
    private var heightView = 0
    private var widthView = 0
    /**
     * Indexed by pager position, so its order and size must match createFragment and getItemCount
     * (two entries).
     */
    private val tabTitleIds = intArrayOf(
        R.string.PLAYER_CHAPTERS_LIST,
        R.string.PLAYER_MARKERS_LIST
    )
    private val pagerAdapter by lazy { ChapterPagerAdapter(this) }
    /**
     * Both view models are scoped to the activity, so state is shared with other screens using the
     * same activity owner.
     */
    private val accessibilityViewModel: AccessibilityViewModel by viewModel(ownerProducer = { requireActivity() })
    private val mediaPlayerViewModel: MediaPlayerViewModel by viewModel(ownerProducer = { requireActivity() })

    override val scope: Scope by lazy { createScope() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments the flag reads as false, so on a phone the regular style is used.
        val useFullScreenLayout = StringUtils.isTablet() || arguments?.getBoolean("full_screen") == true
        val resolvedStyle = when {
            useFullScreenLayout -> R.style.BaseBottomSheetDialogFullScreen
            else -> R.style.BaseBottomSheetDialogScreen
        }
        // Must run in onCreate, before the dialog is created, for the style to apply.
        setStyle(STYLE_NORMAL, resolvedStyle)
    }

    @SuppressLint("ResourceType")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ChapterBookmarkBottomSheetBinding.inflate(inflater, container, false)
        // If arguments are null, the title keeps its layout text and both sizes stay 0.
        arguments?.let { args ->
            binding.titleView.text = args.getString("title").orEmpty()
            heightView = args.getInt("height_view")
            widthView = args.getInt("width_view")
        }
        // Collection runs only while the fragment is at least STARTED and restarts on each return
        // to that state.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                accessibilityViewModel.accessibilityState.collect { isEnabled ->
                    updateCloseButtonAccessibility(isEnabled)
                }
            }
        }
        return binding.root
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast holds because BottomSheetDialogFragment creates a BottomSheetDialog;
        // design_bottom_sheet is the Material sheet container whose layout params are changed
        // below.
        val dialog = dialog as BottomSheetDialog
        val container = dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
        val behavior = BottomSheetBehavior.from(container)
        val offsetRect = dialog.findViewById<View>(R.id.touch_outside)?.getGlobalVisibleRect(Rect())
        val characterFrame = binding.contentView.getGlobalVisibleRect(Rect())
        // Example: heightView 1600 on a landscape tablet gives width 560dp in pixels, height 800
        // and fit-to-contents; on a portrait phone the height stays 1600 and the state callback is
        // registered instead.
        container.layoutParams?.apply {
            height = heightView
            when {
                shouldUseWideLayout() -> {
                    width = StringUtils.dpToPx(560)
                    height = abs(heightView / 2)
                    behavior.isFitToContents = true
                }
                else -> behavior.addBottomSheetCallback(bottomSheetCallback)
            }
            binding.viewPager.requestLayout()
        }
        // The posted expansion runs after the params reassigned on the next line have been laid
        // out.
        container.post { expandSheet(behavior) }
        container.layoutParams = container.layoutParams

        binding.closeButtonAccessibility.setOnClickListener(::onCloseButtonClicked)
        binding.dismissButton.setOnClickListener(::onDismissButtonClicked)
        binding.viewPager.adapter = pagerAdapter

        TabLayoutMediator(binding.tabLayout, binding.viewPager, ::onTabConfigured).attach()

        // On tablets the touch listener consumes every pager touch, so pages change only through
        // the tabs; on phones nested scrolling starts off so list drags move the sheet until it
        // expands.
        if (StringUtils.isTablet()) {
            binding.viewPager.setOnTouchListener(::consumeTouch)
        } else {
            setPagerNestedScrolling(false)
        }

        setCloseAccessibilityTraversal()
    }

    /**
     * Sizes come from arguments fixed for the old orientation, so the sheet is closed rather than
     * re-laid out.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        dismiss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        mediaPlayerViewModel.onDismissDialog()
    }

    /**
     * Registered only for non-wide layouts; while accessibility is enabled state changes leave the
     * views untouched.
     */
    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            if (!accessibilityViewModel.accessibilityState.value) {
                when (newState) {
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        // Fully expanded state
                        binding.dismissButton.visibility = View.VISIBLE
                        binding.collapsedHeader.visibility = View.GONE
                        setPagerNestedScrolling(true)
                    }

                    BottomSheetBehavior.STATE_DRAGGING -> {
                        // Do nothing intentionally
                    }

                    else -> {
                        // Any state other than expanded or dragging
                        binding.dismissButton.visibility = View.GONE
                        binding.collapsedHeader.visibility = View.VISIBLE
                        setPagerNestedScrolling(false)
                    }
                }
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            // No action needed
        }
    }

    /**
     * ViewPager2 keeps an internal RecyclerView as a child; if none is found the call does
     * nothing.
     */
    private fun setPagerNestedScrolling(enabled: Boolean) {
        binding.viewPager.children
            .find { it is RecyclerView }
            ?.let { it as RecyclerView }
            ?.isNestedScrollingEnabled = enabled
    }

    /**
     * Hides the navigation bar in sticky immersive mode; needs the dialog and its window to exist,
     * which holds when called from the posted expandSheet.
     */
    private fun hideSystemUi() {
        dialog!!.window!!.decorView.apply {
            systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        }
    }

    /**
     * Inner so getTabTitle can read tabTitleIds from the enclosing fragment.
     */
    inner class ChapterPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
        override fun getItemCount(): Int = 2

        override fun createFragment(position: Int): Fragment {
            return when (position) {
                // A new instance is returned on every call for a position.
                0 -> ChaptersFragment.newInstance()
                else -> BookmarksFragment.newInstance()
            }
        }

        /**
         * A position outside 0..1 throws, since tabTitleIds has two entries.
         */
        fun getTabTitle(context: Context, position: Int): String {
            val id = tabTitleIds[position]
            return context.getString(id)
        }
    }

    /**
     * Wide when a tablet is in landscape, or when not landscape and heightView exceeds 576dp in
     * pixels; a landscape phone is never wide.
     */
    private fun shouldUseWideLayout(): Boolean {
        val isLandscape = !resources.isPortrait()
        val shouldUseLandscape = isLandscape && StringUtils.isTablet()
        val shouldForceLandscape = !isLandscape && heightView > StringUtils.dpToPx(576)
        return shouldUseLandscape || shouldForceLandscape
    }

    /**
     * Phone in portrait expands fully; otherwise a context not in landscape, such as a portrait
     * tablet, goes half-expanded and landscape expands fully.
     */
    private fun expandSheet(behavior: BottomSheetBehavior<*>) {
        when {
            !StringUtils.isTablet() && resources.isPortrait() -> {
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                hideSystemUi()
            }

            else -> {
                val targetState = when {
                    !requireContext().isLandscape() -> BottomSheetBehavior.STATE_HALF_EXPANDED
                    else -> BottomSheetBehavior.STATE_EXPANDED
                }
                behavior.state = targetState
                hideSystemUi()
            }
        }
    }

    private fun onCloseButtonClicked(view: View) {
        dialog?.dismiss()
    }

    private fun onDismissButtonClicked(view: View) {
        dialog?.dismiss()
    }

    private fun onTabConfigured(tab: TabLayout.Tab, position: Int) {
        tab.text = pagerAdapter.getTabTitle(requireContext(), position)
    }

    /**
     * Returning true marks each event handled, so the pager never receives drag gestures.
     */
    private fun consumeTouch(view: View, event: MotionEvent) = true

    /**
     * Screen readers reach the close button after the pager content.
     */
    private fun setCloseAccessibilityTraversal() {
        binding.closeButtonAccessibility.setAccessibilityTraversalAfter(R.id.view_pager)
    }

    /**
     * Called for each accessibility state emitted while the fragment is started.
     */
    private suspend fun updateCloseButtonAccessibility(enabled: Boolean) {
        binding.closeButtonAccessibility.setVisible(enabled)
    }
}
