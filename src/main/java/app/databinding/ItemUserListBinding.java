/*
 * Wraps an inflated item_user_list row and gives callers its name text and follow button through
 * fields. Its single inflate overload makes the caller pass the parent and the attach flag
 * explicitly. Both ways to a binding go through bind, which throws with the resource name of the
 * first child it cannot find.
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

import es.velvitro.secdigilib.R;

/**
 * Holds item_user_list. The root is a LinearLayout, and the two views must exist.
 */
public final class ItemUserListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final Button btnFollow;

  private ItemUserListBinding(@NonNull LinearLayout rootView, @NonNull TextView tvName, @NonNull Button btnFollow) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.btnFollow = btnFollow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only LayoutParams here. The root is attached below, if at all, so bind
    // always gets the row itself.
    View root = inflater.inflate(R.layout.item_user_list, parent, false);
    if (attachToParent) {
      // An attachToParent of true requires a non-null parent, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the children in field order, and the first absent id is reported.
   */
  @NonNull
  public static ItemUserListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Checked only once tv_name has been found, so if both views are missing the error names
      // tv_name.
      id = R.id.btn_follow;
      Button btnFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnFollow == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemUserListBinding((LinearLayout) rootView, tvName, btnFollow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
