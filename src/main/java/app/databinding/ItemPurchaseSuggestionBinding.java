/*
 * Wraps an inflated item_purchase_suggestion tree over a LinearLayout root and exposes title and
 * author texts, a PurchaseStatusView, request and response date texts and a delete button. inflate
 * ends in bind, which finds all six children once; all six must exist.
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
import velvitro.reader_kotlin.ui.purchaseSuggestions.views.PurchaseStatusView;

import es.velvitro.secdigilib.R;

/**
 * Holds item_purchase_suggestion. The root is a LinearLayout, and the six views must exist.
 */
public final class ItemPurchaseSuggestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvAuthor;

  /**
   * Typed as the app's own view class, so the view under this id must be of that class or the
   * lookup assignment throws ClassCastException.
   */
  @NonNull
  public final PurchaseStatusView status;

  @NonNull
  public final TextView tvRequestDate;

  @NonNull
  public final TextView tvResponseDate;

  @NonNull
  public final Button btnDelete;

  /**
   * Only bind calls this, after all six lookups have returned non-null views.
   */
  private ItemPurchaseSuggestionBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull TextView tvAuthor, @NonNull PurchaseStatusView status, @NonNull TextView tvRequestDate, @NonNull TextView tvResponseDate, @NonNull Button btnDelete) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvAuthor = tvAuthor;
    this.status = status;
    this.tvRequestDate = tvRequestDate;
    this.tvResponseDate = tvResponseDate;
    this.btnDelete = btnDelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached so parent only supplies layout params, then adds the root when asked; true
   * with a null parent throws at addView.
   */
  @NonNull
  public static ItemPurchaseSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_purchase_suggestion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the children in field order, and the first absent id is reported.
   */
  @NonNull
  public static ItemPurchaseSuggestionBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so the code after the block can name the missing view.
    int id;
    missingId: {
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_author;
      TextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.status;
      PurchaseStatusView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.tv_request_date;
      TextView tvRequestDate = ViewBindings.findChildViewById(rootView, id);
      if (tvRequestDate == null) {
        break missingId;
      }

      // The response date view is required like the others, so the layout must contain it even
      // where it shows nothing.
      id = R.id.tv_response_date;
      TextView tvResponseDate = ViewBindings.findChildViewById(rootView, id);
      if (tvResponseDate == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      Button btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ItemPurchaseSuggestionBinding((LinearLayout) rootView, tvTitle, tvAuthor, status, tvRequestDate, tvResponseDate, btnDelete);
    }
    // Example: the first four views found and tv_response_date absent leaves id holding the
    // tv_response_date id; btn_delete is never looked up, and the message names tv_response_date.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
