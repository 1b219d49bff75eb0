/*
 * Wraps a MediaPlayerViewModel so that invoking it calls updateScreenStatus.
 */
package velvitro.reader_kotlin.ui.mediaplayer.viewmodels

internal class UpdateScreenStatusAction(private val model: MediaPlayerViewModel): () -> Unit {
    override fun invoke() {
        model.updateScreenStatus()
    }
}
