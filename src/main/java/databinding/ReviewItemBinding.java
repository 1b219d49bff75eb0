/*
 * Gives typed access to one inflated review row whose root is a LinearLayout. inflate turns the
 * layout into views and hands the root to bind, which looks up the author, date, rating, text and
 * source views by id and either builds the binding through the private constructor or throws a
 * NullPointerException that names the missing id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import es.velvitro.secdigilib.R;

/**
 * Holds review_item (a review of a title). The root is a LinearLayout, and the five views must exist.
 */
public final class ReviewItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView authorText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final TextView reviewText;

  @NonNull
  public final TextView sourceText;

  private ReviewItemBinding(@NonNull LinearLayout rootView, @NonNull TextView authorText, @NonNull TextView dateText, @NonNull RatingBar ratingBar, @NonNull TextView reviewText, @NonNull TextView sourceText) {
    this.rootView = rootView;
    this.authorText = authorText;
    this.dateText = dateText;
    this.ratingBar = ratingBar;
    this.reviewText = reviewText;
    this.sourceText = sourceText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent resolves the root's layout params, and false returns the layout root itself
    // for bind; attaching, if asked, happens below.
    View root = inflater.inflate(R.layout.review_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the children in field order, and the first absent id is reported.
   */
  @NonNull
  public static ReviewItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break carries the id of the view that was not found.
    missingId: {
      id = R.id.author_text;
      TextView authorText = ViewBindings.findChildViewById(rootView, id);
      if (authorText == null) {
        break missingId;
      }

      id = R.id.date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.rating_bar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.review_text;
      TextView reviewText = ViewBindings.findChildViewById(rootView, id);
      if (reviewText == null) {
        break missingId;
      }

      id = R.id.source_text;
      TextView sourceText = ViewBindings.findChildViewById(rootView, id);
      if (sourceText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ReviewItemBinding((LinearLayout) rootView, authorText, dateText, ratingBar, reviewText, sourceText);
    }
    // For example, with author_text present and date_text absent, the message names date_text's
    // resource, such as "<package>:id/date_text".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
