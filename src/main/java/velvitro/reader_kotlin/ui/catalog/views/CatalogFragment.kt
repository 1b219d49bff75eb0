package velvitro.reader_kotlin.ui.catalog.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.catalog.ui.CatalogAdapter
import app.databinding.CatalogListBinding
import app.dialog.BaseFragment
import es.velvitro.secdigilib.R
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import velvitro.reader_kotlin.ui.catalog.model.UiBannerData
import velvitro.reader_kotlin.ui.catalog.viewmodels.CatalogViewModel

/**
 * The home catalogue: the library's banners on top, then its carousels of titles. A title opens its detail; a carousel's
 * header opens the whole carousel in the search. Opened on a challenge's titles (recordIds, comma-joined: CatalogDirections),
 * each carousel keeps only those titles, and those left without any are left out.
 */
class CatalogFragment : BaseFragment() {

    private val viewModel: CatalogViewModel by viewModel()

    private val recordIds by lazy { arguments?.getString("recordIds")?.split(",") }

    private val adapter = CatalogAdapter().apply {
        recordClickListener = { record ->
            findNavController().navigate(R.id.action_global_record_nav_graph, bundleOf("bundle_record_id" to record.id))
        }
        itemClickListener = { item ->
            findNavController().navigate(R.id.action_global_search_nav_graph, bundleOf("search_value_catalog_id" to item.id.toString()))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = CatalogListBinding.bind(inflater.inflate(R.layout.catalog_list, container, false))
        binding.catalogList.layoutManager = LinearLayoutManager(requireContext())
        binding.catalogList.adapter = adapter
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect { state ->
                    adapter.setItems(recordIds?.let { ids ->
                        state.catalogs.map { it.copy(records = it.records.filter { record -> record.id in ids }) }.filter { it.records.isNotEmpty() }
                    } ?: state.catalogs)
                    state.banner?.let { showBanner(it) }
                }
            }
        }
        return binding.root
    }

    private fun showBanner(banner: UiBannerData) {
        if (childFragmentManager.findFragmentById(R.id.bannerContainer) == null)
            childFragmentManager.beginTransaction().replace(R.id.bannerContainer, BannerCatalogFragment.newInstance(banner)).commit()
    }

    /** Names the catalogue as the screen a challenge's titles open (CatalogDirections). */
    companion object
}
