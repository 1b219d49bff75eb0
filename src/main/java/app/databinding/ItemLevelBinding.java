/*
 * Wraps an inflated item_level tree over a LinearLayout root and exposes two texts plus the open
 * and lock views. Both inflate overloads end in bind, which finds all four children once.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import es.velvitro.secdigilib.R;

/**
 * Holds item_level: a level's title and count of titles, open or locked.
 */
public final class ItemLevelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView levelTitle;

  @NonNull
  public final TextView levelContentCount;

  /**
   * open and lock are typed only as View, so widget-specific methods need a cast by the caller.
   */
  @NonNull
  public final View open;

  @NonNull
  public final View lock;

  private ItemLevelBinding(@NonNull LinearLayout rootView, @NonNull TextView levelTitle, @NonNull TextView levelContentCount, @NonNull View open, @NonNull View lock) {
    this.rootView = rootView;
    this.levelTitle = levelTitle;
    this.levelContentCount = levelContentCount;
    this.open = open;
    this.lock = lock;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent, so the root gets no layout params from a parent and nothing is attached.
   */
  @NonNull
  public static ItemLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached so parent only supplies layout params, then adds the root when asked; true
   * with a null parent throws at addView.
   */
  @NonNull
  public static ItemLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks the views up in field order; the first required one absent is reported.
   */
  @NonNull
  public static ItemLevelBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so the code after the block can report it.
    int id;
    missingId: {
      id = R.id.levelTitle;
      TextView levelTitle = ViewBindings.findChildViewById(rootView, id);
      if (levelTitle == null) {
        break missingId;
      }

      id = R.id.levelContentCount;
      TextView levelContentCount = ViewBindings.findChildViewById(rootView, id);
      if (levelContentCount == null) {
        break missingId;
      }

      id = R.id.open;
      View open = ViewBindings.findChildViewById(rootView, id);
      if (open == null) {
        break missingId;
      }

      id = R.id.lock;
      View lock = ViewBindings.findChildViewById(rootView, id);
      if (lock == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ItemLevelBinding((LinearLayout) rootView, levelTitle, levelContentCount, open, lock);
    }
    // Example: the first three views found and lock absent leaves id holding the lock id, so the
    // message names lock.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
