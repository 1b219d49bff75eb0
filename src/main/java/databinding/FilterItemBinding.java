/*
 * Gives typed access to the two TextViews of date_filter_item, labelView and countView. inflate
 * passes the inflated root to bind. bind finds both views by id and builds the binding, or throws
 * naming the first one missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import es.velvitro.secdigilib.R;

/**
 * Holds date_filter_item (a date of a title's issues, with its month over it). The root is a LinearLayout, and the two views must exist.
 */
public final class FilterItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView labelView;

  @NonNull
  public final TextView countView;

  private FilterItemBinding(@NonNull LinearLayout rootView, @NonNull TextView labelView, @NonNull TextView countView) {
    this.rootView = rootView;
    this.labelView = labelView;
    this.countView = countView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * parent must be non-null when attachToParent is true. Inflating without attaching makes the
   * inflater return the item's own root for bind.
   */
  @NonNull
  public static FilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.date_filter_item, parent, false);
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
    // If label_view is absent, the check for count_view never runs, so the message names
    // label_view even when both views are missing.
    missingId: {
      id = R.id.label_view;
      TextView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      id = R.id.count_view;
      TextView countView = ViewBindings.findChildViewById(rootView, id);
      if (countView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so an item whose root is another class fails here with
      // ClassCastException.
      return new FilterItemBinding((LinearLayout) rootView, labelView, countView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
