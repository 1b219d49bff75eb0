/*
 * Wraps video_player_menu: a LinearLayout root with a speed label, two ImageButtons, a FrameLayout
 * and a nested sleep-timer tree. inflate loads the layout and hands its root to bind. bind looks
 * the children up in order and, for the last one, delegates to VideoSleepTimerBinding.bind, so the
 * result holds a ready binding for that subtree. A missing view at either level ends in a
 * NullPointerException naming its id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import es.velvitro.secdigilib.R;

/**
 * Binds video_player_menu, the video player's options: speed, chapters, bookmark and the sleep timer.
 */
public final class VideoPlayerMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView speedText;

  @NonNull
  public final ImageButton chapterButton;

  @NonNull
  public final ImageButton bookmarkButton;

  @NonNull
  public final FrameLayout sleepTimerButton;

  /**
   * A binding rather than a view; its own fields reach the icon and label inside the sleep_timer
   * subtree.
   */
  @NonNull
  public final VideoSleepTimerBinding sleepTimer;

  private VideoPlayerMenuBinding(@NonNull LinearLayout rootView, @NonNull TextView speedText, @NonNull ImageButton chapterButton, @NonNull ImageButton bookmarkButton, @NonNull FrameLayout sleepTimerButton, @NonNull VideoSleepTimerBinding sleepTimer) {
    this.rootView = rootView;
    this.speedText = speedText;
    this.chapterButton = chapterButton;
    this.bookmarkButton = bookmarkButton;
    this.sleepTimerButton = sleepTimerButton;
    this.sleepTimer = sleepTimer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPlayerMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false keeps the layout's own root as the return value, which bind then casts to
    // LinearLayout.
    View root = inflater.inflate(R.layout.video_player_menu, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, so parent must be non-null then.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoPlayerMenuBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.speed_text;
      TextView speedText = ViewBindings.findChildViewById(rootView, id);
      if (speedText == null) {
        break missingId;
      }

      id = R.id.chapter_button;
      ImageButton chapterButton = ViewBindings.findChildViewById(rootView, id);
      if (chapterButton == null) {
        break missingId;
      }

      id = R.id.bookmark_button;
      ImageButton bookmarkButton = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkButton == null) {
        break missingId;
      }

      id = R.id.sleep_timer_button;
      // sleepTimerButton and sleepTimer are looked up by different ids, so they are separate
      // views.
      FrameLayout sleepTimerButton = ViewBindings.findChildViewById(rootView, id);
      if (sleepTimerButton == null) {
        break missingId;
      }

      id = R.id.sleep_timer;
      // Fetched as a plain View because only the nested bind uses it; if it is null, the message
      // names sleep_timer.
      View sleepTimerView = ViewBindings.findChildViewById(rootView, id);
      if (sleepTimerView == null) {
        break missingId;
      }
      // Runs after the null check, so the nested bind always gets a real view. It casts that view
      // to LinearLayout and throws its own exception, naming sleep_timer_icon or
      // sleep_timer_label, if either is missing beneath it.
      VideoSleepTimerBinding sleepTimer = VideoSleepTimerBinding.bind(sleepTimerView);

      // Casts the outer root; this fails if it is not a LinearLayout.
      return new VideoPlayerMenuBinding((LinearLayout) rootView, speedText, chapterButton, bookmarkButton, sleepTimerButton, sleepTimer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
