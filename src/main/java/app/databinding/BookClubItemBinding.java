/*
 * Inflates or binds the item_book_club layout, a ConstraintLayout root holding a
 * RecyclerRecordsView carousel and a title text view. inflate hands the new root to bind. bind
 * checks the carousel first, then the title. It throws a NullPointerException naming the first one
 * missing, and otherwise returns a binding that holds both.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.velvitro.secdigilib.R;

import velvitro.reader_kotlin.ui.commons.recordlistview.view.RecyclerRecordsView;

public final class BookClubItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, exposed under a public name because rootView itself is private.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RecyclerRecordsView carouselRecords;

  @NonNull
  public final AppCompatTextView title;

  private BookClubItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull RecyclerRecordsView carouselRecords,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.container = container;
    this.carouselRecords = carouselRecords;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookClubItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Attaching
    // happens below, so the returned view is the item root and not the parent.
    View root = inflater.inflate(R.layout.item_book_club, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookClubItemBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id set for the error below.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another class fails with ClassCastException
      // even if both children exist.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.rvCarousel;
      RecyclerRecordsView carouselRecords = ViewBindings.findChildViewById(rootView, id);
      if (carouselRecords == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new BookClubItemBinding((ConstraintLayout) rootView, container, carouselRecords, title);
    }
    // getResourceName turns the numeric id of the failed lookup back into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
