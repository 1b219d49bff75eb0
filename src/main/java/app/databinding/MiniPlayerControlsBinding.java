/*
 * Wraps mini_player_controls, five ImageButtons inside one ConstraintLayout root. It is used
 * either on its own through inflate or, as MiniPlayerBinding does, through bind on an already
 * inflated container view. bind checks the buttons in field order from prev_button to next_button
 * and throws a NullPointerException naming the first one it cannot find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import es.velvitro.secdigilib.R;

/**
 * Binds mini_player_controls, the mini player's buttons: previous chapter, back 10 s, play or pause, forward 10 s, next chapter.
 */
public final class MiniPlayerControlsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton prevButton;

  @NonNull
  public final ImageButton rewindButton;

  @NonNull
  public final ImageButton playPauseButton;

  @NonNull
  public final ImageButton forwardButton;

  @NonNull
  public final ImageButton nextButton;

  /**
   * Called only from bind, after all five buttons have been found, so none of the fields is null.
   */
  private MiniPlayerControlsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton prevButton, @NonNull ImageButton rewindButton, @NonNull ImageButton playPauseButton, @NonNull ImageButton forwardButton, @NonNull ImageButton nextButton) {
    this.rootView = rootView;
    this.prevButton = prevButton;
    this.rewindButton = rewindButton;
    this.playPauseButton = playPauseButton;
    this.forwardButton = forwardButton;
    this.nextButton = nextButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MiniPlayerControlsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies LayoutParams. Attaching is done below, so bind gets the controls'
    // own root and not the parent.
    View root = inflater.inflate(R.layout.mini_player_controls, parent, false);
    if (attachToParent) {
      // An attachToParent of true requires a non-null parent, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MiniPlayerControlsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each search, so a break leaves it naming the absent button for the
      // message below.
      id = R.id.prev_button;
      ImageButton prevButton = ViewBindings.findChildViewById(rootView, id);
      if (prevButton == null) {
        break missingId;
      }

      id = R.id.rewind_button;
      ImageButton rewindButton = ViewBindings.findChildViewById(rootView, id);
      if (rewindButton == null) {
        break missingId;
      }

      // The found view is assigned as an ImageButton. A view with this id of an unrelated class
      // throws ClassCastException instead of reaching the missing-view message.
      id = R.id.play_pause_button;
      ImageButton playPauseButton = ViewBindings.findChildViewById(rootView, id);
      if (playPauseButton == null) {
        break missingId;
      }

      id = R.id.forward_button;
      ImageButton forwardButton = ViewBindings.findChildViewById(rootView, id);
      if (forwardButton == null) {
        break missingId;
      }

      id = R.id.next_button;
      ImageButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout. When bind is reached from
      // MiniPlayerBinding, the player_controls view must therefore be one too.
      return new MiniPlayerControlsBinding((ConstraintLayout) rootView, prevButton, rewindButton, playPauseButton, forwardButton, nextButton);
    }
    // Only a break reaches here, so id names the first missing button. For example, it is
    // rewind_button if prev_button exists but rewind_button does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
