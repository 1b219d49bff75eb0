/*
 * Shows one ranking list. newInstance stores a RankingUI in the fragment arguments, onCreateView
 * inflates the layout and attaches the adapter owned by RankingViewModel, and onViewCreated reads
 * the ranking back and hands it to the view model to load.
 */
package velvitro.reader_kotlin.ui.gamification.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.dialog.BaseFragment
import app.databinding.FragmentRankingBinding
import velvitro.reader_kotlin.ui.gamification.model.RankingUI
import velvitro.reader_kotlin.ui.gamification.viewmodels.RankingViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class RankingFragment : BaseFragment(false) {

    companion object {
        /**
         * The ranking goes into arguments because they survive fragment recreation, which uses the
         * no-argument constructor.
         */
        fun newInstance(rankingUI: RankingUI) = RankingFragment().apply {
            val args = Bundle().apply {
                putParcelable("ranking", rankingUI)
            }
            arguments = args
        }
    }

    private lateinit var binding: FragmentRankingBinding
    /**
     * Set in onCreateView to the same view as binding.root.
     */
    private var rootView: View? = null

    private val viewModel by viewModel<RankingViewModel>()

    private fun setupRecyclerView() {
        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(requireContext())
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentRankingBinding.inflate(inflater, container, false)
        rootView = binding.root
        binding.recyclerView.adapter = viewModel.adapter
        setupRecyclerView()
        return rootView!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the arguments or the ranking under the "ranking" key are missing, nothing is loaded
        // and the list keeps whatever the adapter already holds.
        arguments?.getParcelable<RankingUI>("ranking")?.let { viewModel.loadData(it) }
    }
}
