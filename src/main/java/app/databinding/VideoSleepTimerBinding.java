/*
 * Gives typed access to video_sleep_timer: an icon and a label under a LinearLayout root that is
 * also exposed as sleepTimerContainer. inflate loads the layout and passes the root to bind;
 * VideoPlayerMenuBinding.bind also calls bind directly on the sleep_timer view it found. bind
 * throws naming the first of the two children that is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import es.velvitro.secdigilib.R;

/**
 * Binds video_sleep_timer, the video player's sleep timer: its icon and the time left, on their background (the root).
 */
public final class VideoSleepTimerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView, because bind passes the root for both.
   */
  @NonNull
  public final LinearLayout sleepTimerContainer;

  @NonNull
  public final ImageView sleepTimerIcon;

  @NonNull
  public final TextView sleepTimerLabel;

  private VideoSleepTimerBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout sleepTimerContainer, @NonNull ImageView sleepTimerIcon, @NonNull TextView sleepTimerLabel) {
    this.rootView = rootView;
    this.sleepTimerContainer = sleepTimerContainer;
    this.sleepTimerIcon = sleepTimerIcon;
    this.sleepTimerLabel = sleepTimerLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoSleepTimerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout's root, which bind casts.
    View root = inflater.inflate(R.layout.video_sleep_timer, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoSleepTimerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.sleep_timer_icon;
      ImageView sleepTimerIcon = ViewBindings.findChildViewById(rootView, id);
      if (sleepTimerIcon == null) {
        break missingId;
      }

      // Checked after the icon, so if both are absent the message names sleep_timer_icon.
      id = R.id.sleep_timer_label;
      TextView sleepTimerLabel = ViewBindings.findChildViewById(rootView, id);
      if (sleepTimerLabel == null) {
        break missingId;
      }

      // The root is passed twice, so there is no lookup for the container; a root that is not a
      // LinearLayout fails the first cast.
      return new VideoSleepTimerBinding((LinearLayout) rootView, (LinearLayout) rootView, sleepTimerIcon, sleepTimerLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
