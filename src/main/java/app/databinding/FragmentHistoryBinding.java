/*
 * Wraps an inflated fragment_history view: an export button, an empty-state TextView and a
 * paginated history list. inflate produces the view and bind fetches the three children by id in
 * that order. bind returns a new binding, or throws with the resource name of the first id not
 * found.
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
 * Holds fragment_history. The root is a LinearLayout, and the three views must exist.
 */
public final class FragmentHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnExport;

  @NonNull
  public final TextView tvEmpty;

  /**
   * bind assigns the lookup result to a PaginationRecyclerView variable, so a view of any other
   * type under rv_history fails with ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final PaginationRecyclerView rvHistory;

  private FragmentHistoryBinding(@NonNull LinearLayout rootView, @NonNull Button btnExport,
      @NonNull TextView tvEmpty, @NonNull PaginationRecyclerView rvHistory) {
    this.rootView = rootView;
    this.btnExport = btnExport;
    this.tvEmpty = tvEmpty;
    this.rvHistory = rvHistory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the children in field order, and the first absent id is reported.
   */
  @NonNull
  public static FragmentHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_export;
      Button btnExport = ViewBindings.findChildViewById(rootView, id);
      if (btnExport == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.rv_history;
      PaginationRecyclerView rvHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvHistory == null) {
        break missingId;
      }

      return new FragmentHistoryBinding((LinearLayout) rootView, btnExport, tvEmpty, rvHistory);
    }
    // getResourceName gives the package:type/entry form of id, so a missing tv_empty yields a
    // message ending in id/tv_empty.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
