/*
 * Wraps an inflated fragment_bookshelf view and exposes a filter container, a CheckBox, an
 * empty-state text and the loans RecyclerView. inflate creates the view. bind finds the children
 * by id in the order filterContainer, compactSwitch, tvEmpty, rvLoans, then either builds a new
 * binding or throws with the resource name of the first id not found. Each field is set once, in
 * the constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.velvitro.secdigilib.R;

/**
 * Holds fragment_bookshelf. The root is a LinearLayout, and the four views must exist.
 */
public final class FragmentBookshelfBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout filterContainer;

  /**
   * bind assigns the found view to a CheckBox variable, so a view of another type under
   * compactSwitch throws ClassCastException there rather than being reported as missing.
   */
  @NonNull
  public final CheckBox compactSwitch;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final RecyclerView rvLoans;

  private FragmentBookshelfBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout filterContainer, @NonNull CheckBox compactSwitch, @NonNull TextView tvEmpty, @NonNull RecyclerView rvLoans) {
    this.rootView = rootView;
    this.filterContainer = filterContainer;
    this.compactSwitch = compactSwitch;
    this.tvEmpty = tvEmpty;
    this.rvLoans = rvLoans;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookshelfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout parameters here; the root joins it through addView, which requires
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_bookshelf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the children in field order, and the first absent id is reported.
   */
  @NonNull
  public static FragmentBookshelfBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.filterContainer;
      LinearLayout filterContainer = ViewBindings.findChildViewById(rootView, id);
      if (filterContainer == null) {
        break missingId;
      }

      id = R.id.compactSwitch;
      CheckBox compactSwitch = ViewBindings.findChildViewById(rootView, id);
      if (compactSwitch == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.rvLoans;
      RecyclerView rvLoans = ViewBindings.findChildViewById(rootView, id);
      if (rvLoans == null) {
        break missingId;
      }

      // Reached only after all four lookups returned non-null; the root itself must be a
      // LinearLayout or the cast throws.
      return new FragmentBookshelfBinding((LinearLayout) rootView, filterContainer, compactSwitch, tvEmpty, rvLoans);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
