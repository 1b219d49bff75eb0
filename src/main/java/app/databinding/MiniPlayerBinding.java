/*
 * Wraps an inflated mini_player layout: a cover image, a title, the chapter text, a nested
 * controls binding and a seek bar. bind looks up the children in order and throws with the
 * resource name of the first missing one. The controls are bound as a MiniPlayerControlsBinding as
 * soon as their container is found, so a missing button inside them surfaces from that nested bind
 * before seek_bar is checked. The container field is the root itself, not a separate child.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import es.velvitro.secdigilib.R;

/**
 * Binds mini_player, the player's bar while browsing: the bar (tapped, the full player), the cover, title and chapter, the buttons and the progress.
 */
public final class MiniPlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same ConstraintLayout as rootView, because bind passes the root for both. Listeners
   * or changes applied to container therefore apply to the whole bar.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView chapter;

  @NonNull
  public final MiniPlayerControlsBinding playerControls;

  @NonNull
  public final SeekBar seekBar;

  private MiniPlayerBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container, @NonNull ImageView image, @NonNull TextView title, @NonNull TextView chapter, @NonNull MiniPlayerControlsBinding playerControls, @NonNull SeekBar seekBar) {
    this.rootView = rootView;
    this.container = container;
    this.image = image;
    this.title = title;
    this.chapter = chapter;
    this.playerControls = playerControls;
    this.seekBar = seekBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MiniPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is used only for LayoutParams; attaching is decided by the flag below, so bind
    // gets the bar's own root.
    View root = inflater.inflate(R.layout.mini_player, parent, false);
    if (attachToParent) {
      // An attachToParent of true requires a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MiniPlayerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.chapter;
      TextView chapter = ViewBindings.findChildViewById(rootView, id);
      if (chapter == null) {
        break missingId;
      }

      id = R.id.player_controls;
      View playerControlsView = ViewBindings.findChildViewById(rootView, id);
      if (playerControlsView == null) {
        break missingId;
      }
      // Bound at once, before seek_bar is looked up. An exception thrown here names the nested
      // layout's missing id and propagates out of this bind.
      MiniPlayerControlsBinding playerControls = MiniPlayerControlsBinding.bind(playerControlsView);

      id = R.id.seek_bar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      // The root is cast once for rootView and once for container; a root of any other type throws
      // ClassCastException.
      return new MiniPlayerBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView, image, title, chapter, playerControls, seekBar);
    }
    // id is the last value set before the break. For example, it is seek_bar when only the seek
    // bar is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
