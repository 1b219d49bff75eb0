/*
 * Shows a swipeable strip of banner pages built from the UiBannerData argument and advances them
 * on a timer. newInstance stores the data in the arguments. onCreateView sets up the pager, and
 * once the view is resumed a BannerPagerAdapter is attached and the interval is read. Every page
 * selection restarts a one-shot java.util.Timer whose task posts the next-page move to the UI
 * thread. Banner clicks reach the listeners wired as each child page attaches, which navigate,
 * open a browser or start MainActivity. updateAdapter swaps in new data, and onDestroyView
 * detaches the adapter and stops the timer.
 */
package velvitro.reader_kotlin.ui.catalog.views

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import app.challenges.banner.BannerChallengeActiveFragment
import app.databinding.BannerCatalogBinding
import app.dialog.BaseFragment
import tracking.ScreenOrigin
import velvitro.reader.main.view.intents.OpenExternalBrowserIntent
import velvitro.reader_kotlin.ui.catalog.domain.BannerUi
import velvitro.reader_kotlin.ui.catalog.model.UiBannerData
import velvitro.reader_kotlin.ui.challenges.models.AdminChallengesUI
import velvitro.reader_kotlin.ui.main.MainActivity
import utils.StringUtils
import java.util.Date
import java.util.Timer
import java.util.TimerTask

class BannerCatalogFragment : BaseFragment() {

    /**
     * A new Timer is created on each schedule, because a cancelled java.util.Timer rejects further
     * tasks with IllegalStateException.
     */
    private var autoScrollTimer = Timer()
    /**
     * The interval in milliseconds, copied from the banner data; while it stays 0,
     * scheduleAutoScroll never starts a timer.
     */
    private var autoScrollDelay = 0

    /**
     * Non-null only between onCreateView and onDestroyView; the timer task reads it with safe
     * calls because it can fire after the view is gone.
     */
    private var binding: BannerCatalogBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Registered before super.onCreate restores the banner pages of a configuration change,
        // so those get the listeners as well as the pages createFragment builds.
        childFragmentManager.addFragmentOnAttachListener { _, page ->
            (page as? CatalogBannerItemFragment)?.apply {
                infoListener = { recordId ->
                    findNavController().navigate(
                        RecordDetailFragmentDirections.actionToRecordDetail(
                            recordId, ScreenOrigin.CATALOG.value, null, null, false, false
                        )
                    )
                }
                externalListener = { url -> OpenExternalBrowserIntent(url).launch() }
                // The id is parsed with toInt, so a non-numeric id throws NumberFormatException.
                listListener = { id -> findNavController().navigate(RecordDetailFragmentDirections.actionToList(id.toInt())) }
                carouselListener = { id ->
                    Intent(requireContext(), MainActivity::class.java).apply {
                        // The id string becomes the data URI of an intent for MainActivity.
                        data = Uri.parse(id)
                    }.let {
                        requireActivity().startActivity(it)
                    }
                }
            }
        }
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BannerCatalogBinding.inflate(inflater, container, false)
        setupViewPager()
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initAdapter()
    }


    override fun onDestroyView() {
        // The adapter is cleared while the binding still exists, and the timer is cancelled so no
        // pending task posts to the destroyed pager.
        binding?.vpBannerContainer?.adapter = null
        autoScrollTimer.cancel()
        binding = null
        super.onDestroyView()
    }

    private fun setupViewPager() {
        binding!!.let {
            it.vpBannerContainer.offscreenPageLimit = 1
            // ViewPager2 keeps an internal RecyclerView as its first child. Padding it, with
            // clipToPadding off, lets neighbouring pages show at the sides. The padding is raw
            // pixels, while the page margin is converted from 16 dp.
            val recyclerView = it.vpBannerContainer.getChildAt(0) as RecyclerView
            recyclerView.setPadding(48, 32, 48, 0)
            it.vpBannerContainer.setPageTransformer(MarginPageTransformer(StringUtils.dpToPx(16)))
            recyclerView.clipToPadding = false
            // Every page change, manual or automatic, restarts the countdown, so a page stays a
            // full interval after a swipe.
            it.vpBannerContainer.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                  override fun onPageSelected(position: Int) {
                      super.onPageSelected(position)
                      scheduleAutoScroll()
                  }
            })
        }
    }

    private fun initAdapter() {
        // Without the argument no adapter is set and auto-scroll never starts.
        requireArguments().getParcelable<UiBannerData>(BANNER_DATA_ARG_KEY)?.let { bannerData ->
            viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                  binding!!.vpBannerContainer.adapter = BannerPagerAdapter(this@BannerCatalogFragment, bannerData)
                  autoScrollDelay = bannerData.interval
                  scheduleAutoScroll()
            }
        }
    }

    /**
     * Builds a new adapter instead of changing the old one. It uses viewLifecycleOwner, which
     * throws IllegalStateException when the fragment has no view.
     */
    fun updateAdapter(uiBannerData: UiBannerData) {
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            binding!!.vpBannerContainer.let {
                it.adapter = BannerPagerAdapter(this@BannerCatalogFragment, uiBannerData)
                autoScrollDelay = uiBannerData.interval
                scheduleAutoScroll()
            }
        }
    }

    /**
     * The timer stays cancelled until scheduleAutoScroll runs again, for example on the next page
     * selection or on updateAdapter.
     */
    fun cancelAutoScroll() {
        autoScrollTimer.cancel()
    }

    fun scheduleAutoScroll() {
        // Intervals of 250 ms or less, including the default 0, leave auto-scroll off. The global
        // disable flag has the same effect, and in both cases any running timer is left as it is.
        if (autoScrollDelay > 250 && !StringUtils.isAutoScrollDisabled()) {
            autoScrollTimer.cancel()
            autoScrollTimer = Timer()

            autoScrollTimer.schedule(object : TimerTask() {
                override fun run() {
                    // TimerTask.run executes on the timer's background thread, so the page change
                    // is posted to the pager's UI thread; when the binding is null the tick is
                    // dropped.
                    binding?.vpBannerContainer?.post {
                        scrollToNextPage(this@BannerCatalogFragment)
                    }
                }

                // Moves to the next page, wrapping around to the first one after the last
                private fun scrollToNextPage(fragment: BannerCatalogFragment) {
                    binding?.let {
                        it.vpBannerContainer.apply {
                            adapter?.let { pagerAdapter ->
                                if (pagerAdapter.itemCount > 0) {
                                    // With 3 items and currentItem 2: (2 + 1) % 3 = 0, so the
                                    // pager wraps to the first page.
                                    val selectedViewPagerItem = (currentItem + 1) % pagerAdapter.itemCount
                                    if (pagerAdapter.itemCount > selectedViewPagerItem) {
                                        setCurrentItem(selectedViewPagerItem, true)
                                        // setCurrentItem already triggers onPageSelected, which
                                        // schedules. This second call cancels that timer and
                                        // replaces it, so only one task stays pending.
                                        fragment.scheduleAutoScroll()
                                    }
                                }
                            }
                        }
                    }
                }
            }, Date(System.currentTimeMillis() + autoScrollDelay))
        }
    }

    /**
      * Adapter for configure the ViewPager2 with a fragment for each banner item.
     */
    inner class BannerPagerAdapter(
        fragment: Fragment, private val bannerData: UiBannerData
    ) : FragmentStateAdapter(fragment) {

        override fun getItemCount(): Int = bannerData.items.size

        override fun createFragment(position: Int): Fragment {
            val banner = bannerData.items[position]
            // Any item that is not a BannerUi is cast to AdminChallengesUI; other types throw
            // ClassCastException.
            return when (banner) {
                // The listeners are plain properties, not arguments: they are set as the page
                // attaches (see onCreate), so a page restored from saved state gets them too.
                is BannerUi -> CatalogBannerItemFragment.newInstance(banner)
                else -> BannerChallengeActiveFragment.newInstance(banner as AdminChallengesUI)
            }
        }
    }

    companion object Factory {

        private const val BANNER_DATA_ARG_KEY = "bannerData"

        /**
         * Factory for build a new Instance of [BannerCatalogFragment] with the [UiBannerData] with
         * the banner data to represent.
         */
        fun newInstance(banner: UiBannerData): BannerCatalogFragment {
            return BannerCatalogFragment().apply {
                // Kept in the fragment arguments, the data is restored with the fragment after
                // recreation.
                arguments = Bundle().apply { putParcelable(BANNER_DATA_ARG_KEY, banner) }
            }
        }
    }
}
