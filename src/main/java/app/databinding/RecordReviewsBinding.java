/*
 * Wraps an inflated fragment_record_reviews layout: an add-review button, an empty state held as a
 * nested ViewEmptyBinding, a progress bar and the reviews list. Its single inflate overload needs
 * an explicit parent and attach flag. bind finds the four children in field order and throws with
 * the resource name of the first one missing. The empty view is bound as soon as it is found, so
 * any exception from ViewEmptyBinding.bind surfaces before progress_bar and reviews_list are
 * checked.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.velvitro.secdigilib.R;

/**
 * Holds fragment_record_reviews (a title's reviews). The root is a FrameLayout, and the four views must exist.
 */
public final class RecordReviewsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button addReviewButton;

  /**
   * A binding over the view with id empty_view, not that view itself; the empty state's children
   * are reached through it.
   */
  @NonNull
  public final ViewEmptyBinding emptyView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView reviewsList;

  private RecordReviewsBinding(@NonNull FrameLayout rootView, @NonNull Button addReviewButton, @NonNull ViewEmptyBinding emptyView, @NonNull ProgressBar progressBar, @NonNull RecyclerView reviewsList) {
    this.rootView = rootView;
    this.addReviewButton = addReviewButton;
    this.emptyView = emptyView;
    this.progressBar = progressBar;
    this.reviewsList = reviewsList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordReviewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only LayoutParams. Attaching is left to the flag below, so bind gets the
    // fragment layout's own root.
    View root = inflater.inflate(R.layout.fragment_record_reviews, parent, false);
    if (attachToParent) {
      // An attachToParent of true requires a non-null parent, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the children in field order, and the first absent id is reported.
   */
  @NonNull
  public static RecordReviewsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {

      id = R.id.add_review_button;
      Button addReviewButton = ViewBindings.findChildViewById(rootView, id);
      if (addReviewButton == null) {
        break missingId;
      }


      id = R.id.empty_view;
      View emptyViewView = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewView == null) {
        break missingId;
      }
      // Bound immediately, ahead of the remaining lookups, so its result or exception comes before
      // progress_bar is even searched.
      ViewEmptyBinding emptyView = ViewEmptyBinding.bind(emptyViewView);


      // id is reassigned at each step, so a break here leaves it naming progress_bar for the
      // message below.
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }


      id = R.id.reviews_list;
      RecyclerView reviewsList = ViewBindings.findChildViewById(rootView, id);
      if (reviewsList == null) {
        break missingId;
      }


      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new RecordReviewsBinding((FrameLayout) rootView, addReviewButton, emptyView, progressBar, reviewsList);
    }
    // Only a break reaches here, so id names the first missing child. For example, it is
    // reviews_list when the other three views are found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
