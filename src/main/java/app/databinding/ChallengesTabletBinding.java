/*
 * Inflates or binds the tablet layout fragment_challenges_main_tablet. Its ConstraintLayout root
 * holds two FrameLayout slots, two titles, a NestedScrollView and two included sub-layouts. bind
 * finds each child by id in order. The toolbar and skeleton includes are not kept as plain views:
 * each include root is handed to its own binding class. Any required id with no view produces a
 * NullPointerException naming it. Otherwise one final binding is returned holding both nested
 * bindings.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import databinding.ToolbarLayoutBinding;

import es.velvitro.secdigilib.R;

public final class ChallengesTabletBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding instead of a view. Its views are reached through appBar, and its root is the
   * view found under R.id.appBarLayout.
   */
  @NonNull
  public final ToolbarLayoutBinding appBar;

  @NonNull
  public final FrameLayout fragmentActive;

  /**
   * Same object as rootView, given a public name.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final FrameLayout fragmentHistory;

  @NonNull
  public final NestedScrollView scrollTablet;

  @NonNull
  public final AppCompatTextView titleActive;

  @NonNull
  public final AppCompatTextView titleHistory;

  /**
   * Nested binding for the view found under R.id.viewSkeleton.
   */
  @NonNull
  public final SkeletonBinding skeleton;

  private ChallengesTabletBinding(@NonNull ConstraintLayout rootView, @NonNull ToolbarLayoutBinding appBar,
      @NonNull FrameLayout fragmentActive, @NonNull ConstraintLayout container,
      @NonNull FrameLayout fragmentHistory, @NonNull NestedScrollView scrollTablet,
      @NonNull AppCompatTextView titleActive, @NonNull AppCompatTextView titleHistory,
      @NonNull SkeletonBinding skeleton) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.fragmentActive = fragmentActive;
    this.container = container;
    this.fragmentHistory = fragmentHistory;
    this.scrollTablet = scrollTablet;
    this.titleActive = titleActive;
    this.titleHistory = titleHistory;
    this.skeleton = skeleton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChallengesTabletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but false yields layout params for parent and returns the inflated
    // root. The manual addView below only runs when attachToParent is true, and it then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_challenges_main_tablet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChallengesTabletBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id set for the error below.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      View appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }
      // This checks only that the include root exists. ToolbarLayoutBinding.bind binds the children of
      // the include.
      ToolbarLayoutBinding appBar = ToolbarLayoutBinding.bind(appBarLayout);

      id = R.id.fragment_active;
      FrameLayout fragmentActive = ViewBindings.findChildViewById(rootView, id);
      if (fragmentActive == null) {
        break missingId;
      }

      // The root is cast here, between lookups. A root of another class throws ClassCastException
      // after appBar and fragment_active were already found.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.fragment_history;
      FrameLayout fragmentHistory = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHistory == null) {
        break missingId;
      }

      id = R.id.scrollTablet;
      NestedScrollView scrollTablet = ViewBindings.findChildViewById(rootView, id);
      if (scrollTablet == null) {
        break missingId;
      }

      id = R.id.titleActive;
      AppCompatTextView titleActive = ViewBindings.findChildViewById(rootView, id);
      if (titleActive == null) {
        break missingId;
      }

      id = R.id.titleHistory;
      AppCompatTextView titleHistory = ViewBindings.findChildViewById(rootView, id);
      if (titleHistory == null) {
        break missingId;
      }

      id = R.id.viewSkeleton;
      View viewSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (viewSkeleton == null) {
        break missingId;
      }
      // Only the absence of the include root is reported through the missing-id path below.
      // Whatever SkeletonBinding.bind does with the include's children happens outside this
      // method's checks.
      SkeletonBinding binding_viewSkeleton = SkeletonBinding.bind(viewSkeleton);

      return new ChallengesTabletBinding((ConstraintLayout) rootView, appBar, fragmentActive,
          container, fragmentHistory, scrollTablet, titleActive, titleHistory,
          binding_viewSkeleton);
    }
    // id holds the last id assigned before the break. For example, a missing skeleton include
    // reports the viewSkeleton name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
