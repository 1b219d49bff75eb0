/*
 * Binds fragment_suggest_filter on a FrameLayout root: a NotTouchableLoadingView for progress, two
 * buttons, a filter list and its layout, a results layout, a search field and a result list.
 * inflate builds the tree and hands it to bind, which checks the eight ids in field order and
 * throws naming the first one missing. All fields are final and set only in the private
 * constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.velvitro.secdigilib.R;
import velvitro.reader.utils.widgets.NotTouchableLoadingView;

/**
 * Holds fragment_suggest_filter. The root is a FrameLayout, and all its views must exist.
 */
public final class FragmentSuggestFilterBinding implements ViewBinding {
  /**
   * Typed as FrameLayout so getRoot can return it with that type and callers need no cast.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The assignment in bind casts to NotTouchableLoadingView, so a different class under
   * progress_view throws ClassCastException.
   */
  @NonNull
  public final NotTouchableLoadingView progressView;

  @NonNull
  public final Button noOpButton;

  @NonNull
  public final Button applyButton;

  @NonNull
  public final RecyclerView filterList;

  @NonNull
  public final LinearLayout filterListLayout;

  @NonNull
  public final LinearLayout resultsLayout;

  @NonNull
  public final EditText searchEdit;

  @NonNull
  public final RecyclerView resultList;

  private FragmentSuggestFilterBinding(@NonNull FrameLayout rootView, @NonNull NotTouchableLoadingView progressView, @NonNull Button noOpButton, @NonNull Button applyButton, @NonNull RecyclerView filterList, @NonNull LinearLayout filterListLayout, @NonNull LinearLayout resultsLayout, @NonNull EditText searchEdit, @NonNull RecyclerView resultList) {
    this.rootView = rootView;
    this.progressView = progressView;
    this.noOpButton = noOpButton;
    this.applyButton = applyButton;
    this.filterList = filterList;
    this.filterListLayout = filterListLayout;
    this.resultsLayout = resultsLayout;
    this.searchEdit = searchEdit;
    this.resultList = resultList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSuggestFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for the root's LayoutParams; attaching is a separate addView that needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_suggest_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the children in field order, and the first absent id is reported.
   */
  @NonNull
  public static FragmentSuggestFilterBinding bind(@NonNull View rootView) {
    // Holds the id being tried; after a break it is the first one not found.
    int id;
    missingId: {
      id = R.id.progress_view;
      NotTouchableLoadingView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.no_op_button;
      Button noOpButton = ViewBindings.findChildViewById(rootView, id);
      if (noOpButton == null) {
        break missingId;
      }

      id = R.id.apply_button;
      Button applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.filter_list;
      RecyclerView filterList = ViewBindings.findChildViewById(rootView, id);
      if (filterList == null) {
        break missingId;
      }

      // Worked case: if filter_list is found but filter_list_layout is not, id is
      // R.id.filter_list_layout at the break and the remaining three lookups are skipped.
      id = R.id.filter_list_layout;
      LinearLayout filterListLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterListLayout == null) {
        break missingId;
      }

      id = R.id.results_layout;
      LinearLayout resultsLayout = ViewBindings.findChildViewById(rootView, id);
      if (resultsLayout == null) {
        break missingId;
      }

      id = R.id.search_edit;
      EditText searchEdit = ViewBindings.findChildViewById(rootView, id);
      if (searchEdit == null) {
        break missingId;
      }

      id = R.id.result_list;
      // The last required child; reaching the return below means all eight lookups produced
      // non-null views.
      RecyclerView resultList = ViewBindings.findChildViewById(rootView, id);
      if (resultList == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a FrameLayout, matching the declared field type.
      return new FragmentSuggestFilterBinding((FrameLayout) rootView, progressView, noOpButton, applyButton, filterList, filterListLayout, resultsLayout, searchEdit, resultList);
    }
    // The resource name, not the raw integer, goes into the message so the failing id is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
