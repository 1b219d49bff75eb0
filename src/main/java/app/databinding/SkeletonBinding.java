/*
 * Wraps the skeleton layout: a FrameLayout root holding a LinearLayout of blocks and a
 * ShimmerView. inflate loads it and defers to bind, which looks up both children by id and throws
 * naming the first one that is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import es.velvitro.secdigilib.R;
import velvitro.reader_kotlin.ui.challenges.views.ShimmerView;

/**
 * Holds skeleton, the blocks shown while a screen loads.
 */
public final class SkeletonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout skeletonLayout;

  @NonNull
  public final ShimmerView shimmer;

  private SkeletonBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout skeletonLayout, @NonNull ShimmerView shimmer) {
    this.rootView = rootView;
    this.skeletonLayout = skeletonLayout;
    this.shimmer = shimmer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout's own FrameLayout root, which the
    // cast in bind requires; parent only supplies layout params.
    View root = inflater.inflate(R.layout.skeleton, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks the views up in field order; the first required one absent is reported.
   */
  @NonNull
  public static SkeletonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.skeletonLayout;
      LinearLayout skeletonLayout = ViewBindings.findChildViewById(rootView, id);
      if (skeletonLayout == null) {
        break missingId;
      }

      id = R.id.shimmer;
      // The generic lookup types the result as ShimmerView; a view of another class under this id
      // fails that cast.
      ShimmerView shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      // The root must be a FrameLayout; getRoot later returns this same object.
      return new SkeletonBinding((FrameLayout) rootView, skeletonLayout, shimmer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
