/*
 * Exposes model.updateProgressPlayer as a plain () -> Unit function value.
 */
package velvitro.reader_kotlin.ui.mediaplayer.viewmodels

class UpdateProgressPlayerAction(
  private val model: MediaPlayerViewModel
) : () -> Unit {

  override fun invoke() {
    model.updateProgressPlayer()
  }
}
