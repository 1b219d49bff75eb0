/*
 * Wraps an inflated item_review tree so callers reach its twelve child views as typed final fields
 * instead of looking each one up. inflate builds the tree from the layout and hands its root to
 * bind. bind finds every child by id below that root, then either builds the binding through the
 * private constructor or throws naming the first id it could not find. No field is reassigned
 * after construction, so each keeps the view found at bind time.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.velvitro.secdigilib.R;

/**
 * Holds item_review (a review in a title's list of reviews). The root is a LinearLayout, and every view must exist.
 */
public final class ReviewItemBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout and returned by getRoot; it is not one of the
   * looked-up children.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button approveButton;

  @NonNull
  public final TextView authorText;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final TextView commentText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView dislikesCountText;

  @NonNull
  public final TextView initialsText;

  @NonNull
  public final TextView likesCountText;

  @NonNull
  public final ImageButton optionsButton;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final Button rejectButton;

  @NonNull
  public final TextView titleText;

  /**
   * Private, so bind is the only way to get an instance, and bind calls it only after every lookup
   * returned non-null.
   */
  private ReviewItemBinding(@NonNull LinearLayout rootView, @NonNull Button approveButton, @NonNull TextView authorText, @NonNull ImageView avatarImage, @NonNull TextView commentText, @NonNull TextView dateText, @NonNull TextView dislikesCountText, @NonNull TextView initialsText, @NonNull TextView likesCountText, @NonNull ImageButton optionsButton, @NonNull RatingBar ratingBar, @NonNull Button rejectButton, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.approveButton = approveButton;
    this.authorText = authorText;
    this.avatarImage = avatarImage;
    this.commentText = commentText;
    this.dateText = dateText;
    this.dislikesCountText = dislikesCountText;
    this.initialsText = initialsText;
    this.likesCountText = likesCountText;
    this.optionsButton = optionsButton;
    this.ratingBar = ratingBar;
    this.rejectButton = rejectButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root rather than parent,
    // which bind needs for its search and cast; parent still lends the root its layout params.
    View root = inflater.inflate(R.layout.item_review, parent, false);
    // Attaching happens here instead, and only when asked, so parent must be non-null whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the children in field order, and the first absent id is reported.
   */
  @NonNull
  public static ReviewItemBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // missing.
    int id;
    // Any break jumps past the return to the code that throws, with id left at the failed lookup.
    missingId: {

      id = R.id.approve_button;
      // findChildViewById searches the views below rootView and returns null when none has the id;
      // a view of another class under this id fails the generic cast instead.
      Button approveButton = ViewBindings.findChildViewById(rootView, id);
      if (approveButton == null) {
        break missingId;
      }


      id = R.id.author_text;
      TextView authorText = ViewBindings.findChildViewById(rootView, id);
      if (authorText == null) {
        break missingId;
      }


      id = R.id.avatar_image;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }


      // Example: if item_review lacks comment_text, the three lookups before it succeed, id
      // becomes R.id.comment_text here, the check below breaks, and the message names
      // comment_text; the eight views after it are never searched.
      id = R.id.comment_text;
      TextView commentText = ViewBindings.findChildViewById(rootView, id);
      if (commentText == null) {
        break missingId;
      }


      id = R.id.date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }


      id = R.id.dislikes_count_text;
      TextView dislikesCountText = ViewBindings.findChildViewById(rootView, id);
      if (dislikesCountText == null) {
        break missingId;
      }


      id = R.id.initials_text;
      TextView initialsText = ViewBindings.findChildViewById(rootView, id);
      if (initialsText == null) {
        break missingId;
      }


      id = R.id.likes_count_text;
      TextView likesCountText = ViewBindings.findChildViewById(rootView, id);
      if (likesCountText == null) {
        break missingId;
      }


      id = R.id.options_button;
      ImageButton optionsButton = ViewBindings.findChildViewById(rootView, id);
      if (optionsButton == null) {
        break missingId;
      }


      id = R.id.rating_bar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }


      id = R.id.reject_button;
      Button rejectButton = ViewBindings.findChildViewById(rootView, id);
      if (rejectButton == null) {
        break missingId;
      }


      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }


      // Throws ClassCastException if the root given to bind is not a LinearLayout, even after all
      // children were found.
      return new ReviewItemBinding((LinearLayout) rootView, approveButton, authorText, avatarImage, commentText, dateText, dislikesCountText, initialsText, likesCountText, optionsButton, ratingBar, rejectButton, titleText);
    }
    // getResourceName gives the full name in package:type/entry form, so the message shows
    // something ending in id/comment_text rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
