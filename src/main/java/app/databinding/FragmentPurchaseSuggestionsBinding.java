/*
 * Wraps an inflated fragment_purchase_suggestions view and exposes a filter button, a suggest
 * button, a message TextView and the suggestions container. inflate produces the view and bind
 * fetches the four children by id in that order. bind returns a new binding when all of them
 * exist, and otherwise throws with the resource name of the first one missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.velvitro.secdigilib.R;

/**
 * Holds fragment_purchase_suggestions. The root is a ScrollView, and the four views must exist.
 */
public final class FragmentPurchaseSuggestionsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnFilter;

  @NonNull
  public final Button btnSuggest;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final LinearLayout suggestionsContainer;

  private FragmentPurchaseSuggestionsBinding(@NonNull ScrollView rootView, @NonNull Button btnFilter, @NonNull Button btnSuggest, @NonNull TextView tvMessage, @NonNull LinearLayout suggestionsContainer) {
    this.rootView = rootView;
    this.btnFilter = btnFilter;
    this.btnSuggest = btnSuggest;
    this.tvMessage = tvMessage;
    this.suggestionsContainer = suggestionsContainer;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPurchaseSuggestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated against parent but not attached; addView attaches it afterwards when
    // asked, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_purchase_suggestions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the children in field order, and the first absent id is reported.
   */
  @NonNull
  public static FragmentPurchaseSuggestionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If btn_filter is missing, the method stops at once with id set to R.id.btn_filter, and no
      // later lookup runs.
      id = R.id.btn_filter;
      Button btnFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnFilter == null) {
        break missingId;
      }

      id = R.id.btn_suggest;
      Button btnSuggest = ViewBindings.findChildViewById(rootView, id);
      if (btnSuggest == null) {
        break missingId;
      }

      // tv_message is a shared id constant, but the lookup only searches under this root, so only
      // this layout's view can match.
      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.suggestions_container;
      LinearLayout suggestionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (suggestionsContainer == null) {
        break missingId;
      }

      return new FragmentPurchaseSuggestionsBinding((ScrollView) rootView, btnFilter, btnSuggest, tvMessage, suggestionsContainer);
    }
    // getResourceName renders id as package:type/entry, so a missing suggestions_container gives a
    // message ending in id/suggestions_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
