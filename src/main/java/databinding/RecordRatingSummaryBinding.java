/*
 * Resolves the rating summary block into final fields: the average as a RatingBar and as a text,
 * the total count, and one bar per star level from five down to one, each bar followed by an
 * optional count text. bind runs on its own root after inflate, or from RecordDetailBinding on the
 * view with id rating_summary. It looks only inside that root, casts it to LinearLayout and throws
 * a NullPointerException naming the first absent required view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import velvitro.reader.utils.widgets.TextViewWithValue;

import es.velvitro.secdigilib.R;

/**
 * Holds record_rating_summary: a title's average rating, how many ratings, and a bar per number of
 * stars (their counts only where the layout has them).
 */
public final class RecordRatingSummaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under R.id.average_rating_bar; distinct from RecordDetailBinding.ratingBar, which lies
   * outside this block.
   */
  @NonNull
  public final RatingBar averageRatingBar;

  @NonNull
  public final TextView averageText;

  /**
   * All five bars are required and are looked up in descending star order. The five count texts
   * are the only views that may be missing.
   */
  @NonNull
  public final ProgressBar fiveStarBar;

  /**
   * Null in layouts without count texts, and the same holds for the four other count fields; check
   * each one before setting its text.
   */
  @Nullable
  public final TextView fiveStarCount;

  @NonNull
  public final ProgressBar fourStarBar;

  @Nullable
  public final TextView fourStarCount;

  @NonNull
  public final ProgressBar threeStarBar;

  @Nullable
  public final TextView threeStarCount;

  @NonNull
  public final ProgressBar twoStarBar;

  @Nullable
  public final TextView twoStarCount;

  @NonNull
  public final ProgressBar oneStarBar;

  @Nullable
  public final TextView oneStarCount;

  /**
   * A TextViewWithValue; a view of another type under R.id.ratings_count fails with
   * ClassCastException on assignment.
   */
  @NonNull
  public final TextViewWithValue ratingsCount;

  /**
   * Arguments go by position, a bar then its count for each star level. Two bars or two counts in
   * swapped places would not be caught.
   */
  private RecordRatingSummaryBinding(@NonNull LinearLayout rootView, @NonNull RatingBar averageRatingBar, @NonNull TextView averageText, @NonNull ProgressBar fiveStarBar, @Nullable TextView fiveStarCount, @NonNull ProgressBar fourStarBar, @Nullable TextView fourStarCount, @NonNull ProgressBar threeStarBar, @Nullable TextView threeStarCount, @NonNull ProgressBar twoStarBar, @Nullable TextView twoStarCount, @NonNull ProgressBar oneStarBar, @Nullable TextView oneStarCount, @NonNull TextViewWithValue ratingsCount) {
    this.rootView = rootView;
    this.averageRatingBar = averageRatingBar;
    this.averageText = averageText;
    this.fiveStarBar = fiveStarBar;
    this.fiveStarCount = fiveStarCount;
    this.fourStarBar = fourStarBar;
    this.fourStarCount = fourStarCount;
    this.threeStarBar = threeStarBar;
    this.threeStarCount = threeStarCount;
    this.twoStarBar = twoStarBar;
    this.twoStarCount = twoStarCount;
    this.oneStarBar = oneStarBar;
    this.oneStarCount = oneStarCount;
    this.ratingsCount = ratingsCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The parent lends layout params; a null parent needs attachToParent false.
   */
  @NonNull
  public static RecordRatingSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.record_rating_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the required children in field order, and the first absent id is reported; the
   * nullable ones may be absent.
   */
  @NonNull
  public static RecordRatingSummaryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.average_rating_bar;
      RatingBar averageRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (averageRatingBar == null) {
        break missingId;
      }

      id = R.id.average_text;
      TextView averageText = ViewBindings.findChildViewById(rootView, id);
      if (averageText == null) {
        break missingId;
      }

      id = R.id.five_star_bar;
      ProgressBar fiveStarBar = ViewBindings.findChildViewById(rootView, id);
      if (fiveStarBar == null) {
        break missingId;
      }

      // Optional count, looked up without touching id, so id still names five_star_bar until
      // four_star_bar is assigned.
      TextView fiveStarCount = ViewBindings.findChildViewById(rootView, R.id.five_star_count);

      id = R.id.four_star_bar;
      ProgressBar fourStarBar = ViewBindings.findChildViewById(rootView, id);
      if (fourStarBar == null) {
        break missingId;
      }

      TextView fourStarCount = ViewBindings.findChildViewById(rootView, R.id.four_star_count);

      id = R.id.three_star_bar;
      ProgressBar threeStarBar = ViewBindings.findChildViewById(rootView, id);
      if (threeStarBar == null) {
        break missingId;
      }

      TextView threeStarCount = ViewBindings.findChildViewById(rootView, R.id.three_star_count);

      id = R.id.two_star_bar;
      ProgressBar twoStarBar = ViewBindings.findChildViewById(rootView, id);
      if (twoStarBar == null) {
        break missingId;
      }

      TextView twoStarCount = ViewBindings.findChildViewById(rootView, R.id.two_star_count);

      id = R.id.one_star_bar;
      ProgressBar oneStarBar = ViewBindings.findChildViewById(rootView, id);
      if (oneStarBar == null) {
        break missingId;
      }

      // The last optional lookup; ratings_count after it is still required.
      TextView oneStarCount = ViewBindings.findChildViewById(rootView, R.id.one_star_count);

      id = R.id.ratings_count;
      TextViewWithValue ratingsCount = ViewBindings.findChildViewById(rootView, id);
      if (ratingsCount == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout; when called from
      // RecordDetailBinding, the root is the rating_summary view itself.
      return new RecordRatingSummaryBinding((LinearLayout) rootView, averageRatingBar, averageText, fiveStarBar, fiveStarCount, fourStarBar, fourStarCount, threeStarBar, threeStarCount, twoStarBar, twoStarCount, oneStarBar, oneStarCount, ratingsCount);
    }
    // For example, with the average views and the five-star bar found but four_star_bar absent, id
    // is R.id.four_star_bar, whatever five_star_count returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
