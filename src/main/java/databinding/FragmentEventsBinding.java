/*
 * Gives typed access to the events screen views. inflate builds the layout's root without
 * attaching it, optionally adds it to the parent, and calls bind. bind looks up five views below
 * the root, wrapping the toolbar include in a ToolbarLayoutBinding, and throws
 * NullPointerException naming the first id it cannot find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import es.velvitro.secdigilib.R;

/**
 * Holds fragment_events: the toolbar (include), the button to the learning experiences, the list
 * and its empty and loading views.
 */
public final class FragmentEventsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolbarLayoutBinding appBar;

  @NonNull
  public final Button goToView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final ProgressBar loadingView;

  private FragmentEventsBinding(@NonNull LinearLayout rootView, @NonNull ToolbarLayoutBinding appBar, @NonNull Button goToView, @NonNull RecyclerView recyclerView, @NonNull TextView emptyView, @NonNull ProgressBar loadingView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.goToView = goToView;
    this.recyclerView = recyclerView;
    this.emptyView = emptyView;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEventsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left unattached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout's root itself, which bind casts to LinearLayout.
    View root = inflater.inflate(R.layout.fragment_events, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks the views up in field order; the first required one absent is reported.
   */
  @NonNull
  public static FragmentEventsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The toolbar include is looked up by the id appBarLayout, though the field is appBar; it is
      // bound right away, before the remaining lookups.
      id = R.id.appBarLayout;
      View appBarRoot = ViewBindings.findChildViewById(rootView, id);
      if (appBarRoot == null) {
        break missingId;
      }
      ToolbarLayoutBinding appBar = ToolbarLayoutBinding.bind(appBarRoot);

      id = R.id.goToView;
      // Typed as Button, so a view of another type with this id fails with ClassCastException
      // rather than being reported as missing.
      Button goToView = ViewBindings.findChildViewById(rootView, id);
      if (goToView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.emptyView;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.loadingView;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // Reached only when all five lookups returned a view; a root that is not a LinearLayout
      // fails the cast.
      return new FragmentEventsBinding((LinearLayout) rootView, appBar, goToView, recyclerView, emptyView, loadingView);
    }
    // The name comes from the id left by the last lookup that ran.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
