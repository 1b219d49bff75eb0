/*
 * Shows one banner page: its title and image come from a view model bound to the BannerUi
 * argument. A tap on the image goes to viewModel.onClick. The resulting navigation events are
 * passed to whichever of the four listener properties the host has set. Observers are registered
 * before the view model is bound.
 */
package velvitro.reader_kotlin.ui.catalog.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.CatalogBannerItemBinding
import app.dialog.BaseFragment
import velvitro.reader.utils.glide.GlideHelper
import velvitro.reader_kotlin.ui.catalog.domain.BannerUi
import velvitro.reader_kotlin.ui.catalog.viewmodels.CatalogBannerItemViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class CatalogBannerItemFragment : BaseFragment() {
    private val viewModel : CatalogBannerItemViewModel by viewModel<CatalogBannerItemViewModel>()

    private var binding: CatalogBannerItemBinding? = null

    /**
     * These listeners are not saved with the fragment. The host sets them each time a page
     * attaches, and while a listener is null its events do nothing.
     */
    var infoListener: ((recordId: String) -> Unit)? = null
    var externalListener: ((url: String) -> Unit)? = null
    var listListener: ((id: String) -> Unit)? = null
    var carouselListener: ((id: String) -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CatalogBannerItemBinding.inflate(inflater, container, false).apply {
            ivBannerItem.setOnClickListener {
                onRootClick(it)
            }
        }
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
        // Without the argument nothing is bound, and the page stays empty.
        requireArguments().getParcelable<BannerUi>(BANNER_DATA_ARG_KEY)?.let {
            viewModel.bind(it)
        }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }


    private fun observeViewModel() {
        // Each event is unwrapped with getContentIfNotHandled before it reaches the listener, and
        // a null result skips the call.
        viewModel.navigateToExternal.observe(viewLifecycleOwner){ event ->
            event.getContentIfNotHandled()?.let { externalListener?.invoke(it) }
        }

        viewModel.navigateToInfo.observe(viewLifecycleOwner){ event ->
            event.getContentIfNotHandled()?.let { infoListener?.invoke(it) }
        }

        viewModel.navigateToList.observe(viewLifecycleOwner){ event ->
            event.getContentIfNotHandled()?.let { listListener?.invoke(it) }
        }

        viewModel.navigateToCarrousel.observe(viewLifecycleOwner){ event ->
            event.getContentIfNotHandled()?.let { carouselListener?.invoke(it) }
        }

        // The title also becomes the image's content description, so accessibility services
        // announce the banner.
        viewModel.title.observe(viewLifecycleOwner){ title ->
            binding!!.tvBannerTitle.text = title
            binding!!.ivBannerItem.contentDescription = title
        }

        // The image is loaded into the banner view through the shared GlideHelper instance.
        viewModel.imageUrl.observe(viewLifecycleOwner){ imageUrl ->
            GlideHelper.getInstance().loadImage(imageUrl, binding!!.ivBannerItem)
        }
    }

    private fun onRootClick(rootView: View) {
        viewModel.onClick()
    }

    companion object Factory {

        /**
         * This key differs from the host's "bannerData" key, and each fragment reads only its own
         * key.
         */
        private const val BANNER_DATA_ARG_KEY = "banner"

        /**
         * Factory for build a new [CatalogBannerItemFragment] instance with the corresponding [Bundle]
         * with the [BANNER_DATA_ARG_KEY] and the [BannerUi] data as [Parcelable]
         */
        fun newInstance(banner: BannerUi): CatalogBannerItemFragment = CatalogBannerItemFragment().apply {
            arguments = Bundle().apply { putParcelable(BANNER_DATA_ARG_KEY, banner) }
        }
    }
}
