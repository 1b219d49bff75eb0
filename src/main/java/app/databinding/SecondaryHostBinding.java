/*
 * Gives typed access to the secondary_host tree: two FrameLayout children below a FrameLayout
 * root. inflate loads the layout and passes its root to bind, which finds both children by id and
 * fails on the first one that is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.velvitro.secdigilib.R;

/**
 * Binds secondary_host: the main content of a SecondaryFragmentHost and, over it, the container of
 * the secondary (detail) fragments.
 */
public final class SecondaryHostBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout mainContainer;

  @NonNull
  public final FrameLayout secondaryFramelayout;

  private SecondaryHostBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout mainContainer, @NonNull FrameLayout secondaryFramelayout) {
    this.rootView = rootView;
    this.mainContainer = mainContainer;
    this.secondaryFramelayout = secondaryFramelayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument inflate with no parent, so the root gets no layout params
   * from a parent and is not attached.
   */
  @NonNull
  public static SecondaryHostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SecondaryHostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so the inflater returns this layout's root, which bind needs;
    // attaching, when requested, is done below.
    View root = inflater.inflate(R.layout.secondary_host, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so parent must be non-null in that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SecondaryHostBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // mainContainer is searched first, so if both children are absent the exception names
      // mainContainer.
      id = R.id.mainContainer;
      FrameLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.secondary_framelayout;
      FrameLayout secondaryFramelayout = ViewBindings.findChildViewById(rootView, id);
      if (secondaryFramelayout == null) {
        break missingId;
      }

      // The cast fails if the root passed to bind is not a FrameLayout.
      return new SecondaryHostBinding((FrameLayout) rootView, mainContainer, secondaryFramelayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
