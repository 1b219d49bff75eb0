/*
 * Collects a nullable pair of a loan record and a delete flag. When a record is present, it opens
 * the record through RecordNavigator, using Analytics fetched from Koin. It then tells the media
 * player view model that navigation is done.
 */
package velvitro.reader_kotlin.ui.main

import analytics.Analytics
import kotlinx.coroutines.flow.FlowCollector
import app.loans.LoanRecord
import navigation.RecordNavigator
import org.koin.android.ext.android.getKoin

class DialogStateCollector(
    private val activity: MainActivity
) : FlowCollector<Pair<LoanRecord?, Boolean>?> {

    override suspend fun emit(value: Pair<LoanRecord?, Boolean>?) {
        handleDialogState(value)
    }

    private suspend fun handleDialogState(state: Pair<LoanRecord?, Boolean>?) {
        state?.let {
            it.first?.let { record ->
                RecordNavigator(
                    activity,
                    activity.getKoin().get(Analytics::class, null, null)
                ).open(
                    loanRecord = record,
                    deleteFlow = it.second
                )

                // This runs only after a record was opened; a null pair or a null record skips
                // both the navigation and this reset.
                activity.mediaPlayerViewModel.navigationStateDone()
            }
        }
    }
}
