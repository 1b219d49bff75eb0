/*
 * Gives the video player screen typed references to the views of fragment_video_player, so that
 * screen code does not look up views itself. inflate builds the view tree from the layout and
 * hands its root to bind. bind looks up each required child in a fixed order and throws at the
 * first one it does not find. The control row and the menu are included layouts, so each is
 * wrapped in its own binding class instead of being kept as a plain view. Once built, the object
 * only holds these references and keeps no other state.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import es.velvitro.secdigilib.R;
import views.DottedSeekBar;

/**
 * Binds fragment_video_player, the video player: the video with the layers that take taps, the controls (back, title and chapter, buttons, progress with its times, options) and the accessible layout's toggle.
 */
public final class FragmentVideoPlayerBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot. It is typed as FrameLayout because bind casts the root
   * it receives to that class.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PlayerView playerView;

  /**
   * Declared as a plain View, so a view of any class carrying the touch_overlay id passes the
   * lookup.
   */
  @NonNull
  public final View touchOverlay;

  @NonNull
  public final FrameLayout controlsOverlay;

  @NonNull
  public final LinearLayout playerControlsGroup;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView chapter;

  /**
   * The binding of the included player_controls layout, not a view. The controls inside it are
   * reached through that binding's own fields.
   */
  @NonNull
  public final VideoPlayerControlsBinding playerControls;

  @NonNull
  public final DottedSeekBar seekBar;

  @NonNull
  public final TextView currentTime;

  @NonNull
  public final TextView totalTime;

  /**
   * Like playerControls, this is the binding of an included layout, built from the view that
   * carries the player_menu id.
   */
  @NonNull
  public final VideoPlayerMenuBinding playerMenu;

  @NonNull
  public final ImageButton accessibilityControlsToggle;

  /**
   * Private, so an instance can only come from bind, and bind passes in only views it has already
   * found to be non-null.
   */
  private FragmentVideoPlayerBinding(@NonNull FrameLayout rootView, @NonNull PlayerView playerView, @NonNull View touchOverlay, @NonNull FrameLayout controlsOverlay, @NonNull LinearLayout playerControlsGroup, @NonNull ImageButton backButton, @NonNull TextView titleText, @NonNull TextView chapter, @NonNull VideoPlayerControlsBinding playerControls, @NonNull DottedSeekBar seekBar, @NonNull TextView currentTime, @NonNull TextView totalTime, @NonNull VideoPlayerMenuBinding playerMenu, @NonNull ImageButton accessibilityControlsToggle) {
    this.rootView = rootView;
    this.playerView = playerView;
    this.touchOverlay = touchOverlay;
    this.controlsOverlay = controlsOverlay;
    this.playerControlsGroup = playerControlsGroup;
    this.backButton = backButton;
    this.titleText = titleText;
    this.chapter = chapter;
    this.playerControls = playerControls;
    this.seekBar = seekBar;
    this.currentTime = currentTime;
    this.totalTime = totalTime;
    this.playerMenu = playerMenu;
    this.accessibilityControlsToggle = accessibilityControlsToggle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching and then adds the root by hand, so bind always gets the layout's
   * own root. Passing parent still lets the inflater build LayoutParams from the root's layout_
   * attributes. A true attachToParent with a null parent fails at addView.
   */
  @NonNull
  public static FragmentVideoPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_video_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoPlayerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step stores its id before searching, so a break leaves id naming the view that was not
    // found. For example, if seek_bar is absent, every view before it was found and id holds
    // R.id.seek_bar.
    missingId: {
      id = R.id.player_view;
      // The view class is taken from the variable's type. A view of another class under this id
      // therefore fails with ClassCastException at the assignment, not with the missing-view
      // error.
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.touch_overlay;
      View touchOverlay = ViewBindings.findChildViewById(rootView, id);
      if (touchOverlay == null) {
        break missingId;
      }

      id = R.id.controls_overlay;
      FrameLayout controlsOverlay = ViewBindings.findChildViewById(rootView, id);
      if (controlsOverlay == null) {
        break missingId;
      }

      id = R.id.player_controls_group;
      LinearLayout playerControlsGroup = ViewBindings.findChildViewById(rootView, id);
      if (playerControlsGroup == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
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
      // Runs only once the include's root is known to be non-null, and builds the included
      // layout's binding from that view.
      VideoPlayerControlsBinding playerControls = VideoPlayerControlsBinding.bind(playerControlsView);

      id = R.id.seek_bar;
      DottedSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.current_time;
      TextView currentTime = ViewBindings.findChildViewById(rootView, id);
      if (currentTime == null) {
        break missingId;
      }

      id = R.id.total_time;
      TextView totalTime = ViewBindings.findChildViewById(rootView, id);
      if (totalTime == null) {
        break missingId;
      }

      id = R.id.player_menu;
      View playerMenuView = ViewBindings.findChildViewById(rootView, id);
      if (playerMenuView == null) {
        break missingId;
      }
      VideoPlayerMenuBinding playerMenu = VideoPlayerMenuBinding.bind(playerMenuView);

      id = R.id.accessibility_controls_toggle;
      ImageButton accessibilityControlsToggle = ViewBindings.findChildViewById(rootView, id);
      if (accessibilityControlsToggle == null) {
        break missingId;
      }

      // Reached only after every lookup has succeeded. The cast throws ClassCastException if the
      // root passed to bind is not a FrameLayout.
      return new FragmentVideoPlayerBinding((FrameLayout) rootView, playerView, touchOverlay, controlsOverlay, playerControlsGroup, backButton, titleText, chapter, playerControls, seekBar, currentTime, totalTime, playerMenu, accessibilityControlsToggle);
    }
    // getResourceName turns the numeric id into its full resource name, in the form
    // package:id/name, so the message names the view instead of giving a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
