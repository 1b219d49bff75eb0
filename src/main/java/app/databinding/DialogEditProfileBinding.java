/*
 * Binds the dialog_edit_profile layout to its two EditText fields, et_name and et_email. The
 * inflate overloads and bind all end in bind, which returns a holder or throws a
 * NullPointerException naming the absent id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.velvitro.secdigilib.R;

/**
 * Holds dialog_edit_profile. The root is a LinearLayout, and the two fields must exist.
 */
public final class DialogEditProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etEmail;

  private DialogEditProfileBinding(@NonNull LinearLayout rootView, @NonNull EditText etName, @NonNull EditText etEmail) {
    this.rootView = rootView;
    this.etName = etName;
    this.etEmail = etEmail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the caller must attach getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false, because inflate with true returns the parent and bind needs the layout's
    // root.
    View root = inflater.inflate(R.layout.dialog_edit_profile, parent, false);
    // attachToParent true requires a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the children in field order, and the first absent id is reported.
   */
  @NonNull
  public static DialogEditProfileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_email;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      // Both fields resolved; the root cast throws ClassCastException if it is not a LinearLayout.
      return new DialogEditProfileBinding((LinearLayout) rootView, etName, etEmail);
    }
    // For example, if et_name resolves and et_email does not, id is still et_email and the message
    // names id/et_email.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
