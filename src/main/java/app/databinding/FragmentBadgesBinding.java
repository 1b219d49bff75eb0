/*
 * Wraps an inflated fragment_badges view: a RecyclerView, an empty-state child wrapped in its own
 * ViewEmptyBinding, and a ProgressBar. inflate produces the view, and bind collects the three
 * children in order. bind builds the nested binding as soon as the empty_layout view is found, and
 * throws with the resource name of any id it cannot find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.velvitro.secdigilib.R;

/**
 * Holds fragment_badges. The root is a FrameLayout; the empty view is an included layout, bound by its own class.
 */
public final class FragmentBadgesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Holds the binding built from the empty_layout view, not the view itself.
   */
  @NonNull
  public final ViewEmptyBinding emptyLayout;

  @NonNull
  public final ProgressBar loadingIndicator;

  private FragmentBadgesBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView recyclerView,
      @NonNull ViewEmptyBinding emptyLayout, @NonNull ProgressBar loadingIndicator) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.emptyLayout = emptyLayout;
    this.loadingIndicator = loadingIndicator;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBadgesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must not be null, as addView is called on it after
    // inflation.
    View root = inflater.inflate(R.layout.fragment_badges, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the children in field order, and the first absent id is reported.
   */
  @NonNull
  public static FragmentBadgesBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      View emptyLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayoutView == null) {
        break missingId;
      }
      // Built before loading_indicator is looked up, so with empty_layout present and
      // loading_indicator missing, ViewEmptyBinding.bind still runs before the method throws
      // naming loading_indicator.
      ViewEmptyBinding emptyLayout = ViewEmptyBinding.bind(emptyLayoutView);

      id = R.id.loading_indicator;
      ProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      return new FragmentBadgesBinding((FrameLayout) rootView, recyclerView, emptyLayout, loadingIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
