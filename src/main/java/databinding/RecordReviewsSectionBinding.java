/*
 * Gives typed access to an inflated reviews section whose root must be a LinearLayout. inflate
 * builds the view tree and passes its root to bind, which looks up each child by id and either
 * builds the binding through the private constructor or throws a NullPointerException naming a
 * missing id. Callers must null-check reviewsList before use.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import velvitro.reader.utils.widgets.TextViewWithValue;

import es.velvitro.secdigilib.R;

/**
 * Holds record_reviews_section: a title's reviews with their count, see all and add one.
 */
public final class RecordReviewsSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button addReviewButton;

  @NonNull
  public final TextViewWithValue reviewsCount;

  /**
   * Null when the layout holds no reviews_list view.
   */
  @Nullable
  public final RecyclerView reviewsList;

  @NonNull
  public final TextView reviewsTitle;

  @NonNull
  public final Button seeAllReviewsButton;

  private RecordReviewsSectionBinding(@NonNull LinearLayout rootView, @NonNull Button addReviewButton, @NonNull TextViewWithValue reviewsCount, @Nullable RecyclerView reviewsList, @NonNull TextView reviewsTitle, @NonNull Button seeAllReviewsButton) {
    this.rootView = rootView;
    this.addReviewButton = addReviewButton;
    this.reviewsCount = reviewsCount;
    this.reviewsList = reviewsList;
    this.reviewsTitle = reviewsTitle;
    this.seeAllReviewsButton = seeAllReviewsButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordReviewsSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout params be resolved against it, while false keeps the
    // returned view the layout root, which bind needs; attaching is done by hand below.
    View root = inflater.inflate(R.layout.record_reviews_section, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the required children in field order, and the first absent id is reported; the
   * nullable ones may be absent.
   */
  @NonNull
  public static RecordReviewsSectionBinding bind(@NonNull View rootView) {
    int id;
    // id holds the last id tried, so a break leaves the missing view's id for the message after
    // the block.
    missingId: {
      id = R.id.add_review_button;
      Button addReviewButton = ViewBindings.findChildViewById(rootView, id);
      if (addReviewButton == null) {
        break missingId;
      }

      id = R.id.reviews_count;
      TextViewWithValue reviewsCount = ViewBindings.findChildViewById(rootView, id);
      if (reviewsCount == null) {
        break missingId;
      }

      // Looked up without setting id, so an absent list never breaks out or changes the reported
      // id.
      RecyclerView reviewsList = ViewBindings.findChildViewById(rootView, R.id.reviews_list);

      id = R.id.reviews_title;
      TextView reviewsTitle = ViewBindings.findChildViewById(rootView, id);
      if (reviewsTitle == null) {
        break missingId;
      }

      id = R.id.see_all_reviews_button;
      Button seeAllReviewsButton = ViewBindings.findChildViewById(rootView, id);
      if (seeAllReviewsButton == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new RecordReviewsSectionBinding((LinearLayout) rootView, addReviewButton, reviewsCount, reviewsList, reviewsTitle, seeAllReviewsButton);
    }
    // For example, with reviews_count absent, id is R.id.reviews_count and the message ends with a
    // name such as "<package>:id/reviews_count".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
