/*
 * Wraps an inflated item_invitation tree and exposes an email text and a forward button over a
 * LinearLayout root. Callers either inflate, which ends in bind, or bind a tree they already hold;
 * both views are looked up once.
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
 * Holds item_invitation. The root is a LinearLayout, and the two views must exist.
 */
public final class ItemInvitationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final Button btnForward;

  /**
   * Only bind calls this, once both lookups have returned non-null views.
   */
  private ItemInvitationBinding(@NonNull LinearLayout rootView, @NonNull TextView tvEmail, @NonNull Button btnForward) {
    this.rootView = rootView;
    this.tvEmail = tvEmail;
    this.btnForward = btnForward;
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
  public static ItemInvitationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_invitation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the children in field order, and the first absent id is reported.
   */
  @NonNull
  public static ItemInvitationBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so the code after the block can name the missing view.
    int id;
    missingId: {
      id = R.id.tv_email;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.btn_forward;
      Button btnForward = ViewBindings.findChildViewById(rootView, id);
      if (btnForward == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ItemInvitationBinding((LinearLayout) rootView, tvEmail, btnForward);
    }
    // Example: tv_email found and btn_forward absent leaves id holding the btn_forward id, and its
    // resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
