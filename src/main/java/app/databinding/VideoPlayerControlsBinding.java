/*
 * Gives typed access to the three ImageButtons of video_player_controls under a LinearLayout root.
 * inflate loads the layout and passes the root to bind. bind finds rewind, play-pause and forward
 * by id in that order and either builds the binding or throws naming the first one missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import es.velvitro.secdigilib.R;

/**
 * Binds video_player_controls, the video player's buttons: back 10 s, play or pause, forward 10 s.
 */
public final class VideoPlayerControlsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton rewindButton;

  @NonNull
  public final ImageButton playPauseButton;

  @NonNull
  public final ImageButton forwardButton;

  private VideoPlayerControlsBinding(@NonNull LinearLayout rootView, @NonNull ImageButton rewindButton, @NonNull ImageButton playPauseButton, @NonNull ImageButton forwardButton) {
    this.rootView = rootView;
    this.rewindButton = rewindButton;
    this.playPauseButton = playPauseButton;
    this.forwardButton = forwardButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPlayerControlsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's own root, not parent; bind
    // depends on that root for its search and cast.
    View root = inflater.inflate(R.layout.video_player_controls, parent, false);
    if (attachToParent) {
      // parent must be non-null here, because this runs only when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoPlayerControlsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The ids are searched below rootView; rootView itself is not matched.
      id = R.id.rewind_button;
      ImageButton rewindButton = ViewBindings.findChildViewById(rootView, id);
      if (rewindButton == null) {
        break missingId;
      }

      id = R.id.play_pause_button;
      ImageButton playPauseButton = ViewBindings.findChildViewById(rootView, id);
      if (playPauseButton == null) {
        break missingId;
      }

      id = R.id.forward_button;
      // Example: if forward_button is absent while the other two exist, id holds
      // R.id.forward_button at the break and the message names it.
      ImageButton forwardButton = ViewBindings.findChildViewById(rootView, id);
      if (forwardButton == null) {
        break missingId;
      }

      // Fails with ClassCastException when the root is not a LinearLayout.
      return new VideoPlayerControlsBinding((LinearLayout) rootView, rewindButton, playPauseButton, forwardButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
