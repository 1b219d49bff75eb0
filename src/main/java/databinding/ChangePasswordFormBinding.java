/*
 * Binds change_password_form to typed fields for its three password inputs and the two input
 * layouts around the new and confirming inputs. inflate builds the form from the layout and calls
 * bind. bind checks the five ids in a fixed order and builds the holder, or throws with the name
 * of the first id absent. The current password has an edit field but no layout field here.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import es.velvitro.secdigilib.R;

/**
 * Binds change_password_form: the current password, the new one and the new one again, the
 * last two in layouts that show their errors.
 */
public final class ChangePasswordFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText editConfirmNewPassword;

  @NonNull
  public final TextInputEditText editCurrentPassword;

  @NonNull
  public final TextInputEditText editNewPassword;

  /**
   * Looked up by its own id, distinct from editConfirmNewPassword, so the layout and the edit text
   * inside it are two separate fields.
   */
  @NonNull
  public final TextInputLayout layoutConfirmNewPassword;

  @NonNull
  public final TextInputLayout layoutNewPassword;

  private ChangePasswordFormBinding(@NonNull LinearLayout rootView, @NonNull TextInputEditText editConfirmNewPassword, @NonNull TextInputEditText editCurrentPassword, @NonNull TextInputEditText editNewPassword, @NonNull TextInputLayout layoutConfirmNewPassword, @NonNull TextInputLayout layoutNewPassword) {
    this.rootView = rootView;
    this.editConfirmNewPassword = editConfirmNewPassword;
    this.editCurrentPassword = editCurrentPassword;
    this.editNewPassword = editNewPassword;
    this.layoutConfirmNewPassword = layoutConfirmNewPassword;
    this.layoutNewPassword = layoutNewPassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangePasswordFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent; the root is left detached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangePasswordFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false makes the inflater return the form's root, not the parent. A true
    // attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.change_password_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangePasswordFormBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The order here is the constructor's argument order, confirm first. A form missing both the
      // confirm and current fields therefore reports editConfirmNewPassword.
      id = R.id.editConfirmNewPassword;
      TextInputEditText editConfirmNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (editConfirmNewPassword == null) {
        break missingId;
      }

      id = R.id.editCurrentPassword;
      TextInputEditText editCurrentPassword = ViewBindings.findChildViewById(rootView, id);
      if (editCurrentPassword == null) {
        break missingId;
      }

      id = R.id.editNewPassword;
      TextInputEditText editNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (editNewPassword == null) {
        break missingId;
      }

      id = R.id.layoutConfirmNewPassword;
      TextInputLayout layoutConfirmNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (layoutConfirmNewPassword == null) {
        break missingId;
      }

      id = R.id.layoutNewPassword;
      TextInputLayout layoutNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (layoutNewPassword == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ChangePasswordFormBinding((LinearLayout) rootView, editConfirmNewPassword, editCurrentPassword, editNewPassword, layoutConfirmNewPassword, layoutNewPassword);
    }
    // getResourceName turns the numeric id into its full name in package:type/entry form, so the
    // message ends in id/layoutNewPassword when that view is the one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
