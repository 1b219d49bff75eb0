/*
 * Binds the dialog_user_lists layout to its close ImageButton, a create-list Button and a
 * RecyclerView under a LinearLayout root. inflate creates the tree and then calls bind. bind
 * returns a holder only if all three ids resolve, and otherwise throws a NullPointerException
 * naming the first missing one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.velvitro.secdigilib.R;

/**
 * Holds dialog_user_lists, the add-to-list sheet.
 */
public final class DialogUserListsBinding implements ViewBinding {
  /**
   * The LinearLayout root from bind, which getRoot returns.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final Button createListButton;

  @NonNull
  public final RecyclerView recyclerView;

  private DialogUserListsBinding(@NonNull LinearLayout rootView, @NonNull ImageButton closeButton, @NonNull Button createListButton, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.createListButton = createListButton;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUserListsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, because inflate with attach true returns the parent, not the root that
    // bind needs.
    View root = inflater.inflate(R.layout.dialog_user_lists, parent, false);
    // A true attachToParent with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the children in field order, and the first absent id is reported.
   */
  @NonNull
  public static DialogUserListsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.close_button;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.create_list_button;
      Button createListButton = ViewBindings.findChildViewById(rootView, id);
      if (createListButton == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // All three lookups succeeded; a root that is not a LinearLayout fails the cast with
      // ClassCastException.
      return new DialogUserListsBinding((LinearLayout) rootView, closeButton, createListButton, recyclerView);
    }
    // For example, if close_button resolves but create_list_button does not, recycler_view is
    // skipped and the message names id/create_list_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
