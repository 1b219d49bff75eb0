/*
 * Gives a bookshelf row typed access to the nineteen views of item_bookshelf, from the cover and
 * texts to the buttons and download indicators. inflate builds the layout and hands the root to
 * bind. bind looks up every child in field order and throws with the id of the first one absent,
 * so a binding either holds all nineteen views or is not created at all. Apart from these
 * references the object holds no state.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import es.velvitro.secdigilib.R;

/**
 * Holds item_bookshelf, one loan of the bookshelf. The root is a LinearLayout, and every view must exist.
 */
public final class ItemBookshelfBinding implements ViewBinding {
  /**
   * Exposed through getRoot; its type matches the cast made at the end of bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView listViewThumbnail;

  @NonNull
  public final TextView bookTitle;

  @NonNull
  public final TextView bookAuthor;

  @NonNull
  public final ImageView icFormatCheckout;

  @NonNull
  public final TextView currentPage;

  /**
   * One of two progress widgets in the row; circleProgress is the other.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView lastReading;

  /**
   * tvSize and tvSizeValue, like expiredDate and expiredDateValue, are separate TextViews, so the
   * label and its value are two views looked up and checked one by one.
   */
  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvSizeValue;

  @NonNull
  public final TextView expiredDate;

  @NonNull
  public final TextView expiredDateValue;

  @NonNull
  public final TextView downloadErrorLabel;

  /**
   * renewLoad and secondaryButton are plain Buttons, while optionsButton and downloadStatus are
   * ImageButtons; a view of another class under one of these ids throws ClassCastException at its
   * lookup.
   */
  @NonNull
  public final Button renewLoad;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final ImageButton optionsButton;

  @NonNull
  public final ImageButton downloadStatus;

  @NonNull
  public final ImageView downloadedIndicator;

  /**
   * A Material CircularProgressIndicator, unlike the plain ProgressBar held in progressBar.
   */
  @NonNull
  public final CircularProgressIndicator circleProgress;

  @NonNull
  public final TextView downloadLabel;

  /**
   * Takes the root and then the nineteen views in field order, the same order bind finds them in.
   */
  private ItemBookshelfBinding(@NonNull LinearLayout rootView, @NonNull ImageView listViewThumbnail, @NonNull TextView bookTitle, @NonNull TextView bookAuthor, @NonNull ImageView icFormatCheckout, @NonNull TextView currentPage, @NonNull ProgressBar progressBar, @NonNull TextView lastReading, @NonNull TextView tvSize, @NonNull TextView tvSizeValue, @NonNull TextView expiredDate, @NonNull TextView expiredDateValue, @NonNull TextView downloadErrorLabel, @NonNull Button renewLoad, @NonNull Button secondaryButton, @NonNull ImageButton optionsButton, @NonNull ImageButton downloadStatus, @NonNull ImageView downloadedIndicator, @NonNull CircularProgressIndicator circleProgress, @NonNull TextView downloadLabel) {
    this.rootView = rootView;
    this.listViewThumbnail = listViewThumbnail;
    this.bookTitle = bookTitle;
    this.bookAuthor = bookAuthor;
    this.icFormatCheckout = icFormatCheckout;
    this.currentPage = currentPage;
    this.progressBar = progressBar;
    this.lastReading = lastReading;
    this.tvSize = tvSize;
    this.tvSizeValue = tvSizeValue;
    this.expiredDate = expiredDate;
    this.expiredDateValue = expiredDateValue;
    this.downloadErrorLabel = downloadErrorLabel;
    this.renewLoad = renewLoad;
    this.secondaryButton = secondaryButton;
    this.optionsButton = optionsButton;
    this.downloadStatus = downloadStatus;
    this.downloadedIndicator = downloadedIndicator;
    this.circleProgress = circleProgress;
    this.downloadLabel = downloadLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching so bind receives the row's own root, and adds it to parent only
   * when asked. That step needs a non-null parent.
   */
  @NonNull
  public static ItemBookshelfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_bookshelf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the children in field order, and the first absent id is reported.
   */
  @NonNull
  public static ItemBookshelfBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Every lookup follows the same pattern: set id, search, break on null. The first absent
      // view in this order is the one reported; with both tvSize and downloadLabel missing, the
      // error names tvSize.
      id = R.id.listViewThumbnail;
      ImageView listViewThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (listViewThumbnail == null) {
        break missingId;
      }

      id = R.id.bookTitle;
      TextView bookTitle = ViewBindings.findChildViewById(rootView, id);
      if (bookTitle == null) {
        break missingId;
      }

      id = R.id.bookAuthor;
      TextView bookAuthor = ViewBindings.findChildViewById(rootView, id);
      if (bookAuthor == null) {
        break missingId;
      }

      id = R.id.icFormatCheckout;
      ImageView icFormatCheckout = ViewBindings.findChildViewById(rootView, id);
      if (icFormatCheckout == null) {
        break missingId;
      }

      id = R.id.currentPage;
      TextView currentPage = ViewBindings.findChildViewById(rootView, id);
      if (currentPage == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.lastReading;
      TextView lastReading = ViewBindings.findChildViewById(rootView, id);
      if (lastReading == null) {
        break missingId;
      }

      id = R.id.tvSize;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.tvSizeValue;
      TextView tvSizeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSizeValue == null) {
        break missingId;
      }

      id = R.id.expiredDate;
      TextView expiredDate = ViewBindings.findChildViewById(rootView, id);
      if (expiredDate == null) {
        break missingId;
      }

      id = R.id.expiredDateValue;
      TextView expiredDateValue = ViewBindings.findChildViewById(rootView, id);
      if (expiredDateValue == null) {
        break missingId;
      }

      id = R.id.downloadErrorLabel;
      TextView downloadErrorLabel = ViewBindings.findChildViewById(rootView, id);
      if (downloadErrorLabel == null) {
        break missingId;
      }

      // The lookup's type comes from the variable, so here it expects a Button.
      id = R.id.renewLoad;
      Button renewLoad = ViewBindings.findChildViewById(rootView, id);
      if (renewLoad == null) {
        break missingId;
      }

      id = R.id.secondaryButton;
      Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.optionsButton;
      ImageButton optionsButton = ViewBindings.findChildViewById(rootView, id);
      if (optionsButton == null) {
        break missingId;
      }

      id = R.id.downloadStatus;
      ImageButton downloadStatus = ViewBindings.findChildViewById(rootView, id);
      if (downloadStatus == null) {
        break missingId;
      }

      id = R.id.downloadedIndicator;
      ImageView downloadedIndicator = ViewBindings.findChildViewById(rootView, id);
      if (downloadedIndicator == null) {
        break missingId;
      }

      id = R.id.circleProgress;
      CircularProgressIndicator circleProgress = ViewBindings.findChildViewById(rootView, id);
      if (circleProgress == null) {
        break missingId;
      }

      id = R.id.downloadLabel;
      TextView downloadLabel = ViewBindings.findChildViewById(rootView, id);
      if (downloadLabel == null) {
        break missingId;
      }

      // Runs only after all nineteen lookups have succeeded. The cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new ItemBookshelfBinding((LinearLayout) rootView, listViewThumbnail, bookTitle, bookAuthor, icFormatCheckout, currentPage, progressBar, lastReading, tvSize, tvSizeValue, expiredDate, expiredDateValue, downloadErrorLabel, renewLoad, secondaryButton, optionsButton, downloadStatus, downloadedIndicator, circleProgress, downloadLabel);
    }
    // Converts the stored numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
