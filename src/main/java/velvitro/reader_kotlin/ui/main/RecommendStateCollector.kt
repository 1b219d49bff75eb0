/*
 * Shows the recommend dialog and starts sharing the app according to two independent flags in the
 * recommend state; a single emission can trigger both.
 */
package velvitro.reader_kotlin.ui.main

import kotlinx.coroutines.flow.FlowCollector
import velvitro.reader_kotlin.ui.recommend.viewmodels.RecommendViewModel
import recommend.RecommendDialogFragment

class RecommendStateCollector(
    private val activity: MainActivity
) : FlowCollector<RecommendViewModel.RecommendUiState> {

    override suspend fun emit(value: RecommendViewModel.RecommendUiState) {
        handleRecommendState(value)
    }

    private suspend fun handleRecommendState(state: RecommendViewModel.RecommendUiState) {
        if (state.showRecommendDialog) {
            // The class's simple name is used as the fragment manager tag.
            RecommendDialogFragment.getInstance()
                .show(
                    activity.supportFragmentManager,
                    RecommendDialogFragment::class.simpleName
                )
        }

        if (state.shouldRecommendApp) {
            activity.shareAppViaRecommend()
        }
    }
}
