/*
 * Wraps an inflated fragment_holds view: the btn_cancel_selected button, an empty-state TextView
 * and a paginated holds list. bind looks up btn_cancel_selected, tv_empty and rv_holds in that
 * order and throws with the resource name of the first one missing. Otherwise it builds the
 * binding around the LinearLayout root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView;

import es.velvitro.secdigilib.R;

/**
 * Holds fragment_holds. The root is a LinearLayout, and the three views must exist.
 */
public final class FragmentHoldsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancelSelected;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final PaginationRecyclerView rvHolds;

  private FragmentHoldsBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancelSelected, @NonNull TextView tvEmpty, @NonNull PaginationRecyclerView rvHolds) {
    this.rootView = rootView;
    this.btnCancelSelected = btnCancelSelected;
    this.tvEmpty = tvEmpty;
    this.rvHolds = rvHolds;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHoldsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent for layout parameters but does not attach the view; addView does
    // that afterwards and needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_holds, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the children in field order, and the first absent id is reported.
   */
  @NonNull
  public static FragmentHoldsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_cancel_selected;
      Button btnCancelSelected = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelSelected == null) {
        break missingId;
      }

      // tv_empty is the same id constant other layouts use, but the lookup searches only under
      // this root, so only this layout's view can match.
      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.rv_holds;
      PaginationRecyclerView rvHolds = ViewBindings.findChildViewById(rootView, id);
      if (rvHolds == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the cast to LinearLayout throws
      // ClassCastException for any other root type.
      return new FragmentHoldsBinding((LinearLayout) rootView, btnCancelSelected, tvEmpty, rvHolds);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
