/*
 * Gives typed access to the audio_mini_player layout, whose root must be a ConstraintLayout.
 * inflate builds the tree and passes the root to bind, which looks up seven plain views in turn.
 * It then finds the two included layouts and wraps each in its own binding class. Success builds
 * the binding through the private constructor, and the first missing id ends in a
 * NullPointerException that names it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import es.velvitro.secdigilib.R;
import views.DottedSeekBar;

/**
 * Binds audio_mini_player, the player while browsing (the mini player): tapping it opens the full player; the cover, title and chapter, the progress, the buttons and the options.
 */
public final class TopTenTitle implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Typed as a plain View, so any view kind with this id satisfies the lookup.
   */
  @NonNull
  public final View miniPlayerButton;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView chapterText;

  @NonNull
  public final DottedSeekBar seekBar;

  @NonNull
  public final TextView elapsedTimeText;

  @NonNull
  public final TextView durationText;

  /**
   * Wraps the included player_buttons layout rather than a single view.
   */
  @NonNull
  public final PlayerButtonsBinding playerButtons;

  @NonNull
  public final ControlsBinding controls;

  private TopTenTitle(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout rootLayout, @NonNull View miniPlayerButton, @NonNull ImageView coverImage, @NonNull TextView titleText, @NonNull TextView chapterText, @NonNull DottedSeekBar seekBar, @NonNull TextView elapsedTimeText, @NonNull TextView durationText, @NonNull PlayerButtonsBinding playerButtons, @NonNull ControlsBinding controls) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.miniPlayerButton = miniPlayerButton;
    this.coverImage = coverImage;
    this.titleText = titleText;
    this.chapterText = chapterText;
    this.seekBar = seekBar;
    this.elapsedTimeText = elapsedTimeText;
    this.durationText = durationText;
    this.playerButtons = playerButtons;
    this.controls = controls;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopTenTitle inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false keeps the returned view the layout root for bind, while parent still supplies layout
    // params.
    View root = inflater.inflate(R.layout.audio_mini_player, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopTenTitle bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.mini_player_button;
      View miniPlayerButton = ViewBindings.findChildViewById(rootView, id);
      if (miniPlayerButton == null) {
        break missingId;
      }

      id = R.id.cover_image;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.chapter_text;
      TextView chapterText = ViewBindings.findChildViewById(rootView, id);
      if (chapterText == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      DottedSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.elapsed_time_text;
      TextView elapsedTimeText = ViewBindings.findChildViewById(rootView, id);
      if (elapsedTimeText == null) {
        break missingId;
      }

      id = R.id.duration_text;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      // The include is found by its own id, and only then is its content bound, so a missing
      // include is reported here as player_buttons.
      id = R.id.player_buttons;
      View playerButtonsView = ViewBindings.findChildViewById(rootView, id);
      if (playerButtonsView == null) {
        break missingId;
      }
      // Runs before controls is looked up, so anything PlayerButtonsBinding.bind throws comes
      // before a check on controls.
      PlayerButtonsBinding playerButtons = PlayerButtonsBinding.bind(playerButtonsView);

      id = R.id.controls;
      View controlsView = ViewBindings.findChildViewById(rootView, id);
      if (controlsView == null) {
        break missingId;
      }
      ControlsBinding controls = ControlsBinding.bind(controlsView);

      // The root is cast to ConstraintLayout twice, as rootView and as rootLayout, and a root of
      // another type throws ClassCastException here.
      return new TopTenTitle((ConstraintLayout) rootView, (ConstraintLayout) rootView, miniPlayerButton, coverImage, titleText, chapterText, seekBar, elapsedTimeText, durationText, playerButtons, controls);
    }
    // For example, with everything up to seek_bar present but elapsed_time_text absent, id is
    // R.id.elapsed_time_text and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
