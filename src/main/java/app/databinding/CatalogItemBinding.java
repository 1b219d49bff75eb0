/*
 * Binds catalog_item, one catalogue row, to its title, header arrow and record list. inflate
 * builds the tree, attaches it only when asked, and passes the root to bind. bind looks up the
 * three ids in order and returns the binding, or throws NullPointerException naming the first one
 * absent, so no field is ever null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.velvitro.secdigilib.R;
import velvitro.reader_kotlin.ui.commons.recordlistview.view.RecyclerRecordsView;

/**
 * Holds catalog_item, a row of the catalogue. The root is a LinearLayout, and the three views
 * must exist.
 */
public final class CatalogItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView navigateToHeader;

  @NonNull
  public final RecyclerRecordsView recordListView;

  /**
   * Private: only bind creates instances, once all three views are found.
   */
  private CatalogItemBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText,
      @NonNull ImageView navigateToHeader, @NonNull RecyclerRecordsView recordListView) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.navigateToHeader = navigateToHeader;
    this.recordListView = recordListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CatalogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false and addView is called by hand, so bind always gets the inflated root while a
    // non-null parent still supplies layout parameters; attachToParent true with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.catalog_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the children in field order, and the first absent id is reported.
   */
  @NonNull
  public static CatalogItemBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so the throw after the block names whichever of the three
    // views came back null first.
    int id;
    missingId: {
      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.navigateToHeader;
      ImageView navigateToHeader = ViewBindings.findChildViewById(rootView, id);
      if (navigateToHeader == null) {
        break missingId;
      }

      id = R.id.recordListView;
      RecyclerRecordsView recordListView = ViewBindings.findChildViewById(rootView, id);
      if (recordListView == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the root is a LinearLayout.
      return new CatalogItemBinding((LinearLayout) rootView, titleText, navigateToHeader, recordListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
