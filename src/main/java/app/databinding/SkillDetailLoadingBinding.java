/*
 * Wraps skill_detail_loading: a FrameLayout root with a LoadingView and a TextView. inflate loads
 * the layout and passes its root to bind, which looks both children up and throws naming the first
 * one that is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.skills.ui.views.LoadingView;
import es.velvitro.secdigilib.R;

/**
 * Holds skill_detail_loading: the loader shown while a skill's detail loads, and its message.
 */
public final class SkillDetailLoadingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final TextView infoView;

  private SkillDetailLoadingBinding(@NonNull FrameLayout rootView, @NonNull LoadingView loadingView, @NonNull TextView infoView) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.infoView = infoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkillDetailLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false), which gives a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkillDetailLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false so the inflater returns the FrameLayout root itself; bind searches below it and casts
    // it.
    View root = inflater.inflate(R.layout.skill_detail_loading, parent, false);
    if (attachToParent) {
      // Needs a non-null parent, since this runs only when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks the views up in field order; the first required one absent is reported.
   */
  @NonNull
  public static SkillDetailLoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.loadingView;
      // loadingView is checked before infoView, so with both absent the message names loadingView.
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.infoView;
      TextView infoView = ViewBindings.findChildViewById(rootView, id);
      if (infoView == null) {
        break missingId;
      }

      // The cast fails if the root handed to bind is not a FrameLayout.
      return new SkillDetailLoadingBinding((FrameLayout) rootView, loadingView, infoView);
    }
    // The message carries the resource name of the id still held in id, the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
