/*
 * Binds the filter_item layout to typed references to a title TextView and a values RecyclerView
 * under a LinearLayout root. inflate builds the tree and then calls bind. bind returns a holder
 * only when both ids resolve, and otherwise throws a NullPointerException naming the absent one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.velvitro.secdigilib.R;

/**
 * Holds filter_item. The root is a LinearLayout, and the two views must exist.
 */
public final class FilterItemBinding implements ViewBinding {
  /**
   * The root passed to bind, which getRoot returns unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RecyclerView valuesList;

  private FilterItemBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText, @NonNull RecyclerView valuesList) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.valuesList = valuesList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, because with attach true inflate returns the parent, not the root that
    // bind needs.
    View root = inflater.inflate(R.layout.filter_item, parent, false);
    // A true attachToParent with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the children in field order, and the first absent id is reported.
   */
  @NonNull
  public static FilterItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.values_list;
      RecyclerView valuesList = ViewBindings.findChildViewById(rootView, id);
      if (valuesList == null) {
        break missingId;
      }

      // Both views were found; a root that is not a LinearLayout fails the cast with
      // ClassCastException.
      return new FilterItemBinding((LinearLayout) rootView, titleText, valuesList);
    }
    // For example, if title_text resolves but values_list does not, id is values_list and the
    // message names id/values_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
