/*
 * Stores a loaded cover drawable in the player state. It also stores a background color blended
 * from the cover's color and a fixed theme color.
 */
package velvitro.reader_kotlin.ui.mediaplayer.viewmodels

import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import es.velvitro.secdigilib.R
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/** Auxiliary action class to collect cover color. */
class CoverColorCollector(
  private val model: MediaPlayerViewModel
) : FlowCollector<Pair<Drawable, Int>> {

  override suspend fun emit(coverColor: Pair<Drawable, Int>) {
    // The pair gives the drawable first and its color second. mixColors receives that color, the
    // resolved R.color.background_player_force and the weight 0.7f.
    model._state.update { prevState ->
      prevState.copy(
        cover = coverColor.first,
        imageColor = model.mixColors(
          coverColor.second,
          ContextCompat.getColor(model.getContext(), R.color.background_player_force),
          0.7f
        )
      )
    }
  }
}
