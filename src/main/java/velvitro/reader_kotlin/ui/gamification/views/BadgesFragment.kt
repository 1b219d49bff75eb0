/*
 * Shows the badges list, whose adapter is owned by BadgesViewModel, with a loading indicator and
 * an empty layout switched by the view model's UI state. onCreateView attaches the adapter,
 * onViewCreated starts collecting state and asks for data, and onDestroyView detaches the adapter.
 */
package velvitro.reader_kotlin.ui.gamification.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.dialog.BaseFragment
import app.databinding.FragmentBadgesBinding
import decoration.ListItemDecoration
import es.velvitro.secdigilib.R
import layoutmanager.WrapLinearLayoutManager
import velvitro.reader_kotlin.ui.gamification.viewmodels.BadgesViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class BadgesFragment : BaseFragment(false) {

    companion object {
        fun create() = BadgesFragment()
    }

    private lateinit var binding: FragmentBadgesBinding

    private val viewModel by viewModel<BadgesViewModel>()

    private fun setupRecyclerView() {
        with(binding.recyclerView) {
            layoutManager = WrapLinearLayoutManager(requireContext())
            addItemDecoration(ListItemDecoration(requireContext()))
        }
    }

    /**
     * Each state sets only which overlay shows. The list itself is never hidden here, so what it
     * displays depends only on what the shared adapter holds.
     */
    private fun updateUi(uiModel: BadgesViewModel.UiModel) {
        when (uiModel) {
            is BadgesViewModel.UiModel.Error -> {
                binding.emptyLayout.root.isVisible = false
                binding.loadingIndicator.isVisible = false
                // Error hides both overlays and reports through the base class with one generic
                // message.
                showErrorResource(R.string.REUSABLE_KEY_GENERIC_ERROR)
            }
            BadgesViewModel.UiModel.Loading -> {
                binding.loadingIndicator.isVisible = true
                binding.emptyLayout.root.isVisible = false
            }
            BadgesViewModel.UiModel.Content -> {
                binding.loadingIndicator.isVisible = false
                binding.emptyLayout.root.isVisible = false
            }
            BadgesViewModel.UiModel.Empty -> {
                binding.loadingIndicator.isVisible = false
                binding.emptyLayout.root.isVisible = true
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentBadgesBinding.inflate(inflater, container, false)
        // The adapter comes from the view model, so it outlives this view.
        binding.recyclerView.adapter = viewModel.adapter
        setupRecyclerView()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // States are collected only while the view is at least started, and collection stops when
        // the view's lifecycle is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.viewState
                .collect { updateUi(it) }
        }
        // This runs each time the view is created, including when it is rebuilt after returning
        // from the back stack.
        viewModel.loadData()
    }

    override fun onDestroyView() {
        // Detaching unregisters this RecyclerView from the view-model-owned adapter, so the
        // adapter does not keep the destroyed view reachable.
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }
}
