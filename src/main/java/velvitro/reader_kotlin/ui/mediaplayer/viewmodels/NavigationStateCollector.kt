/*
 * Publishes each emitted loan, possibly null, paired with whether the current chapter is not the
 * last, then stops loading.
 */
package velvitro.reader_kotlin.ui.mediaplayer.viewmodels

import app.loans.LoanRecord
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/** Auxiliary action class to collect navigation state changes. */
class NavigationStateCollector(
  private val model: MediaPlayerViewModel
) : FlowCollector<LoanRecord?> {

  override suspend fun emit(newLoan: LoanRecord?) {
    // The second value is read from state at emission time and is true whenever isLastChapter()
    // returns false.
    model._navigationState.value = newLoan to !model.state.value.isLastChapter()
    model._state.update { prevState ->
      prevState.copy(isLoading = false)
    }
  }
}
