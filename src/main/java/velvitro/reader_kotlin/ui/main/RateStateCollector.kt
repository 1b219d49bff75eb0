/*
 * Shows the rate dialog and opens the store share flow according to two independent flags, so both
 * can act on the same emission.
 */
package velvitro.reader_kotlin.ui.main

import kotlinx.coroutines.flow.FlowCollector
import velvitro.reader_kotlin.ui.rate.viewmodels.RateViewModel
import rate.RateDialogFragment

class RateStateCollector(
    private val activity: MainActivity
) : FlowCollector<RateViewModel.RateUiState> {

    override suspend fun emit(value: RateViewModel.RateUiState) {
        handleRateState(value)
    }

    private suspend fun handleRateState(state: RateViewModel.RateUiState) {
        if (state.showRateDialog) {
            // The class's simple name serves as the fragment manager tag.
            RateDialogFragment.getInstance()
                .show(
                    activity.supportFragmentManager,
                    RateDialogFragment::class.simpleName
                )
        }

        if (state.openStore) {
            activity.shareAppViaRate()
        }
    }
}
