/*
 * Inflates or binds the activity_ratings layout: a ConstraintLayout root with titles, a save
 * button, a terms checkbox and its text, a comment field, a close image, a loading view, a rating
 * bar, a top view and an optional ScrollView. bind checks each required child by id in a fixed
 * order and throws a NullPointerException naming the first one absent. The scroll view may be null
 * without failing. The root is exposed twice: through getRoot and as rootLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.velvitro.secdigilib.R;

import velvitro.reader.utils.widgets.NotTouchableLoadingView;

public final class RatingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView assessmentTitle;

  @NonNull
  public final AppCompatButton btnSave;

  @NonNull
  public final AppCompatCheckBox cbTerms;

  @NonNull
  public final AppCompatTextView cbText;

  @NonNull
  public final AppCompatEditText etComment;

  @NonNull
  public final AppCompatImageView imageClose;

  @NonNull
  public final NotTouchableLoadingView loadingView;

  /**
   * Same object as rootView, set from the cast of the root, not from a child lookup.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatTextView opinionTitle;

  @NonNull
  public final AppCompatRatingBar rating;

  /**
   * Nullable because bind stores the result of an unchecked lookup. Code using it must handle
   * null.
   */
  @Nullable
  public final ScrollView scroll;

  @NonNull
  public final AppCompatTextView titleInfo;

  /**
   * A plain View, so any view class under R.id.viewTop satisfies the check.
   */
  @NonNull
  public final View viewTop;

  private RatingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView assessmentTitle, @NonNull AppCompatButton btnSave,
      @NonNull AppCompatCheckBox cbTerms, @NonNull AppCompatTextView cbText,
      @NonNull AppCompatEditText etComment, @NonNull AppCompatImageView imageClose,
      @NonNull NotTouchableLoadingView loadingView, @NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatTextView opinionTitle, @NonNull AppCompatRatingBar rating,
      @Nullable ScrollView scroll, @NonNull AppCompatTextView titleInfo, @NonNull View viewTop) {
    this.rootView = rootView;
    this.assessmentTitle = assessmentTitle;
    this.btnSave = btnSave;
    this.cbTerms = cbTerms;
    this.cbText = cbText;
    this.etComment = etComment;
    this.imageClose = imageClose;
    this.loadingView = loadingView;
    this.rootLayout = rootLayout;
    this.opinionTitle = opinionTitle;
    this.rating = rating;
    this.scroll = scroll;
    this.titleInfo = titleInfo;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RatingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the screen with no parent, so the caller must attach or set the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RatingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params during inflation. addView below runs only when
    // attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_ratings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RatingsBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id set for the error below.
    int id;
    // Lookups run in field order, so when several views are missing, the message names the
    // earliest one, for example assessment_title before btn_save.
    missingId: {
      id = R.id.assessment_title;
      AppCompatTextView assessmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (assessmentTitle == null) {
        break missingId;
      }

      id = R.id.btn_save;
      AppCompatButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.cb_terms;
      AppCompatCheckBox cbTerms = ViewBindings.findChildViewById(rootView, id);
      if (cbTerms == null) {
        break missingId;
      }

      id = R.id.cb_text;
      AppCompatTextView cbText = ViewBindings.findChildViewById(rootView, id);
      if (cbText == null) {
        break missingId;
      }

      id = R.id.et_comment;
      AppCompatEditText etComment = ViewBindings.findChildViewById(rootView, id);
      if (etComment == null) {
        break missingId;
      }

      id = R.id.imageClose;
      AppCompatImageView imageClose = ViewBindings.findChildViewById(rootView, id);
      if (imageClose == null) {
        break missingId;
      }

      id = R.id.loading_view;
      NotTouchableLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // The root cast sits midway through the checks. A non-ConstraintLayout root fails here with
      // ClassCastException after seven views were already found.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.opinion_title;
      AppCompatTextView opinionTitle = ViewBindings.findChildViewById(rootView, id);
      if (opinionTitle == null) {
        break missingId;
      }

      id = R.id.rating;
      AppCompatRatingBar rating = ViewBindings.findChildViewById(rootView, id);
      if (rating == null) {
        break missingId;
      }

      // Optional view: not present in every layout variant.
      ScrollView scroll = ViewBindings.findChildViewById(rootView, R.id.scroll);

      // The optional scroll lookup above left id unchanged. It is reassigned here before the next
      // required check.
      id = R.id.titleInfo;
      AppCompatTextView titleInfo = ViewBindings.findChildViewById(rootView, id);
      if (titleInfo == null) {
        break missingId;
      }

      id = R.id.viewTop;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // scroll is passed as returned, possibly null. Every other argument has passed a null check.
      return new RatingsBinding((ConstraintLayout) rootView, assessmentTitle, btnSave, cbTerms,
          cbText, etComment, imageClose, loadingView, rootLayout, opinionTitle, rating, scroll,
          titleInfo, viewTop);
    }
    // id names the failed lookup, for example viewTop if all twelve views before it were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
