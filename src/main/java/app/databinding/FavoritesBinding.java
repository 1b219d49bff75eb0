/*
 * Binds the favorites layout: a toolbar and an empty view that come from included layouts, a count
 * text, a ProgressBar, a FavoriteRecordsView and a request button. bind looks each id up under the
 * LinearLayout root. For the two included layouts it passes the found view to that layout's own
 * binding class and stores the nested binding, not the raw view. Reaching the constructor requires
 * that all six ids resolve; otherwise a NullPointerException names the first one missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import app.favorites2.FavoriteRecordsView;
import databinding.ToolbarLayoutBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.velvitro.secdigilib.R;

/**
 * Holds favorites. The root is a LinearLayout; the toolbar and the empty view are included layouts, bound by their own classes.
 */
public final class FavoritesBinding implements ViewBinding {
  /**
   * The LinearLayout root given to bind, returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding built from the view found under toolbar_container, so its children are
   * reached through this object.
   */
  @NonNull
  public final ToolbarLayoutBinding toolbarContainer;

  @NonNull
  public final TextView itemsCountText;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final FavoriteRecordsView recordsView;

  /**
   * A nested binding from empty_view, built the same way as toolbarContainer.
   */
  @NonNull
  public final ViewEmptyBinding emptyView;

  @NonNull
  public final Button emptyRequestButton;

  private FavoritesBinding(@NonNull LinearLayout rootView, @NonNull ToolbarLayoutBinding toolbarContainer, @NonNull TextView itemsCountText, @NonNull ProgressBar loadingView, @NonNull FavoriteRecordsView recordsView, @NonNull ViewEmptyBinding emptyView, @NonNull Button emptyRequestButton) {
    this.rootView = rootView;
    this.toolbarContainer = toolbarContainer;
    this.itemsCountText = itemsCountText;
    this.loadingView = loadingView;
    this.recordsView = recordsView;
    this.emptyView = emptyView;
    this.emptyRequestButton = emptyRequestButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, because inflate with attach true returns the parent, and bind must begin
    // at the favorites root.
    View root = inflater.inflate(R.layout.favorites, parent, false);
    // attachToParent true with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the children in field order, and the first absent id is reported.
   */
  @NonNull
  public static FavoritesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar_container;
      // Kept as a plain View, so that the nested binding, not this lookup, decides what its root
      // must be.
      View toolbarContainerView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainerView == null) {
        break missingId;
      }
      // Runs before the later ids are checked, so the toolbar binding is built even if a later
      // lookup then fails.
      ToolbarLayoutBinding toolbarContainer = ToolbarLayoutBinding.bind(toolbarContainerView);

      id = R.id.items_count_text;
      TextView itemsCountText = ViewBindings.findChildViewById(rootView, id);
      if (itemsCountText == null) {
        break missingId;
      }

      id = R.id.loading_view;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.records_view;
      FavoriteRecordsView recordsView = ViewBindings.findChildViewById(rootView, id);
      if (recordsView == null) {
        break missingId;
      }

      id = R.id.empty_view;
      View emptyViewView = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewView == null) {
        break missingId;
      }
      // Bound from the found view, so its children are searched only inside empty_view and not
      // across the whole root.
      ViewEmptyBinding emptyView = ViewEmptyBinding.bind(emptyViewView);

      id = R.id.empty_request_button;
      Button emptyRequestButton = ViewBindings.findChildViewById(rootView, id);
      if (emptyRequestButton == null) {
        break missingId;
      }

      // All six lookups succeeded; the root cast throws ClassCastException if it is not a
      // LinearLayout.
      return new FavoritesBinding((LinearLayout) rootView, toolbarContainer, itemsCountText, loadingView, recordsView, emptyView, emptyRequestButton);
    }
    // For example, if everything up to records_view resolves but empty_view does not,
    // empty_request_button is skipped and the message names id/empty_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
