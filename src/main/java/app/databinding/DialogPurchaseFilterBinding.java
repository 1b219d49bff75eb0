/*
 * Binds the dialog_purchase_filter layout, which holds three PurchaseStatusView views and three
 * CheckBoxes, to typed fields. inflate builds the tree and calls bind, which looks each id up
 * under the root. bind builds a holder only when all six resolve, and otherwise throws a
 * NullPointerException naming the first failure. The status views and check boxes are matched by
 * separate ids, and nothing here links one to the other.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import velvitro.reader_kotlin.ui.purchaseSuggestions.views.PurchaseStatusView;

import es.velvitro.secdigilib.R;

/**
 * Holds dialog_purchase_filter. The root is a LinearLayout, and the six views must exist.
 */
public final class DialogPurchaseFilterBinding implements ViewBinding {
  /**
   * The LinearLayout root from bind, returned directly by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PurchaseStatusView statusBought;

  @NonNull
  public final PurchaseStatusView statusRefused;

  @NonNull
  public final PurchaseStatusView statusWaiting;

  @NonNull
  public final CheckBox checkBought;

  @NonNull
  public final CheckBox checkWaiting;

  @NonNull
  public final CheckBox checkRefused;

  private DialogPurchaseFilterBinding(@NonNull LinearLayout rootView, @NonNull PurchaseStatusView statusBought, @NonNull PurchaseStatusView statusRefused, @NonNull PurchaseStatusView statusWaiting, @NonNull CheckBox checkBought, @NonNull CheckBox checkWaiting, @NonNull CheckBox checkRefused) {
    this.rootView = rootView;
    this.statusBought = statusBought;
    this.statusRefused = statusRefused;
    this.statusWaiting = statusWaiting;
    this.checkBought = checkBought;
    this.checkWaiting = checkWaiting;
    this.checkRefused = checkRefused;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPurchaseFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, because inflate with attach true returns the parent and bind
    // must start at the layout root.
    View root = inflater.inflate(R.layout.dialog_purchase_filter, parent, false);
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
  public static DialogPurchaseFilterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The status views are checked as bought, refused, waiting, but the check boxes as bought,
      // waiting, refused, and the reported id follows this lookup order.
      id = R.id.status_bought;
      // If a view with this id is not a PurchaseStatusView, the assignment throws
      // ClassCastException rather than counting it as missing.
      PurchaseStatusView statusBought = ViewBindings.findChildViewById(rootView, id);
      if (statusBought == null) {
        break missingId;
      }

      id = R.id.status_refused;
      PurchaseStatusView statusRefused = ViewBindings.findChildViewById(rootView, id);
      if (statusRefused == null) {
        break missingId;
      }

      id = R.id.status_waiting;
      PurchaseStatusView statusWaiting = ViewBindings.findChildViewById(rootView, id);
      if (statusWaiting == null) {
        break missingId;
      }

      id = R.id.check_bought;
      CheckBox checkBought = ViewBindings.findChildViewById(rootView, id);
      if (checkBought == null) {
        break missingId;
      }

      id = R.id.check_waiting;
      CheckBox checkWaiting = ViewBindings.findChildViewById(rootView, id);
      if (checkWaiting == null) {
        break missingId;
      }

      id = R.id.check_refused;
      CheckBox checkRefused = ViewBindings.findChildViewById(rootView, id);
      if (checkRefused == null) {
        break missingId;
      }

      // Arguments follow the field order, which the constructor assigns one to one.
      return new DialogPurchaseFilterBinding((LinearLayout) rootView, statusBought, statusRefused, statusWaiting, checkBought, checkWaiting, checkRefused);
    }
    // For example, if all three status views and check_bought resolve but check_waiting does not,
    // check_refused is not searched and the message names id/check_waiting.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
