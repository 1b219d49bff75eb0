/*
 * Wraps an already-inflated layout whose root is a ConstraintLayout and exposes its RecyclerView
 * child, which bind finds by id. The class has no inflate method, so callers inflate the layout
 * themselves and pass its root to bind.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.velvitro.secdigilib.R;

public final class CatalogListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView catalogList;

  private CatalogListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView catalogList) {
    this.rootView = rootView;
    this.catalogList = catalogList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The root is cast only after the child lookup succeeds. A missing list therefore throws
   * NullPointerException, while a root of another type that does hold the list throws
   * ClassCastException.
   */
  @NonNull
  public static CatalogListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.rvCatalog;
      RecyclerView catalogList = ViewBindings.findChildViewById(rootView, id);
      if (catalogList == null) {
        break missingId;
      }

      return new CatalogListBinding((ConstraintLayout) rootView, catalogList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
