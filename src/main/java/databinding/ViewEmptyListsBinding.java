/*
 * Gives typed access to the empty-lists view, a LinearLayout holding a message and a button.
 * inflate builds the tree and passes the root to bind, which looks up both by id and either builds
 * the binding through the private constructor or throws a NullPointerException naming the missing
 * id.
 */
package databinding;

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

import es.velvitro.secdigilib.R;

/**
 * Holds view_empty_lists. The root is a LinearLayout, and the two views must exist.
 */
public final class ViewEmptyListsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtEmptyListsMessage;

  @NonNull
  public final Button btnEmptyLists;

  private ViewEmptyListsBinding(@NonNull LinearLayout rootView, @NonNull TextView txtEmptyListsMessage, @NonNull Button btnEmptyLists) {
    this.rootView = rootView;
    this.txtEmptyListsMessage = txtEmptyListsMessage;
    this.btnEmptyLists = btnEmptyLists;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEmptyListsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent resolves the root's layout params, and false keeps the returned view the
    // layout root for bind.
    View root = inflater.inflate(R.layout.view_empty_lists, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the children in field order, and the first absent id is reported.
   */
  @NonNull
  public static ViewEmptyListsBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves the id of the view that was not found.
    missingId: {
      id = R.id.txt_empty_lists_message;
      TextView txtEmptyListsMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtEmptyListsMessage == null) {
        break missingId;
      }

      id = R.id.btn_empty_lists;
      Button btnEmptyLists = ViewBindings.findChildViewById(rootView, id);
      if (btnEmptyLists == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ViewEmptyListsBinding((LinearLayout) rootView, txtEmptyListsMessage, btnEmptyLists);
    }
    // For example, with the message present and btn_empty_lists absent, the message ends with that
    // button's resource name, such as "<package>:id/btn_empty_lists".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
