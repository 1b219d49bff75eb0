/*
 * Gives typed access to the views of the player_controls layout, so callers use final fields
 * instead of repeated lookups. inflate builds the layout and passes its root to bind. bind fetches
 * each required child by id, in field order, and then either builds the binding through the
 * private constructor or throws, naming the first id it could not find. The instance holds no
 * other state, and its fields do not change after bind returns.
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

/**
 * Binds player_controls, the player's row of options: speed, chapters, sleep timer (its icon, time and background) and bookmarks.
 */
public final class ControlsBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot. bind casts the inflated view to ConstraintLayout, so a
   * root of any other class fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView speedText;

  @NonNull
  public final ImageButton chapterButton;

  /**
   * timerButton and timerBackground are typed as plain View, so only View methods can be called on
   * them without a cast.
   */
  @NonNull
  public final View timerButton;

  @NonNull
  public final ImageView timerIcon;

  @NonNull
  public final TextView timerText;

  @NonNull
  public final View timerBackground;

  @NonNull
  public final ImageButton bookmarkButton;

  private ControlsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView speedText, @NonNull ImageButton chapterButton, @NonNull View timerButton, @NonNull ImageView timerIcon, @NonNull TextView timerText, @NonNull View timerBackground, @NonNull ImageButton bookmarkButton) {
    this.rootView = rootView;
    this.speedText = speedText;
    this.chapterButton = chapterButton;
    this.timerButton = timerButton;
    this.timerIcon = timerIcon;
    this.timerText = timerText;
    this.timerBackground = timerBackground;
    this.bookmarkButton = bookmarkButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent may be null only when attachToParent is false, because attaching calls addView on it.
   * The inflater is never asked to attach, so it returns the layout's own root rather than the
   * parent, and that root is what bind expects. A non-null parent still supplies the LayoutParams
   * for that root.
   */
  @NonNull
  public static ControlsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.player_controls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ControlsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.speed_text;
      // findChildViewById is generic, so its result is cast to the declared type on assignment. A
      // view with this id but an incompatible class fails here with ClassCastException rather than
      // being reported as missing.
      TextView speedText = ViewBindings.findChildViewById(rootView, id);
      if (speedText == null) {
        break missingId;
      }

      id = R.id.chapter_button;
      ImageButton chapterButton = ViewBindings.findChildViewById(rootView, id);
      if (chapterButton == null) {
        break missingId;
      }

      id = R.id.timer_button;
      View timerButton = ViewBindings.findChildViewById(rootView, id);
      if (timerButton == null) {
        break missingId;
      }

      id = R.id.timer_icon;
      ImageView timerIcon = ViewBindings.findChildViewById(rootView, id);
      if (timerIcon == null) {
        break missingId;
      }

      id = R.id.timer_text;
      TextView timerText = ViewBindings.findChildViewById(rootView, id);
      if (timerText == null) {
        break missingId;
      }

      id = R.id.timer_background;
      View timerBackground = ViewBindings.findChildViewById(rootView, id);
      if (timerBackground == null) {
        break missingId;
      }

      id = R.id.bookmark_button;
      ImageButton bookmarkButton = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkButton == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded, so the constructor never receives a null
      // view.
      return new ControlsBinding((ConstraintLayout) rootView, speedText, chapterButton, timerButton, timerIcon, timerText, timerBackground, bookmarkButton);
    }
    // Runs only after a break, with id still holding the lookup that failed. getResourceName turns
    // that int into a package:type/entry name, so if the first lookup fails the message ends in
    // id/speed_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
