/*
 * Wraps an inflated fragment_invitations view and exposes an email EditText, a send button, a
 * message TextView and the invitations container. inflate creates the view and bind finds the four
 * children in order. bind builds the binding when all are present, and otherwise throws with the
 * resource name of the first id not found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.velvitro.secdigilib.R;

/**
 * Holds fragment_invitations. The root is a ScrollView, and the four views must exist.
 */
public final class FragmentInvitationsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final TextView tvMessage;

  /**
   * Found under invitations_container and typed as LinearLayout, so bind throws ClassCastException
   * if another type of view carries that id.
   */
  @NonNull
  public final LinearLayout invitationsContainer;

  private FragmentInvitationsBinding(@NonNull ScrollView rootView, @NonNull EditText etEmail, @NonNull Button btnSend, @NonNull TextView tvMessage, @NonNull LinearLayout invitationsContainer) {
    this.rootView = rootView;
    this.etEmail = etEmail;
    this.btnSend = btnSend;
    this.tvMessage = tvMessage;
    this.invitationsContainer = invitationsContainer;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInvitationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached from parent and added only when attachToParent is true, which
    // then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_invitations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the children in field order, and the first absent id is reported.
   */
  @NonNull
  public static FragmentInvitationsBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress. If btn_send is missing, etEmail was found, id is
    // R.id.btn_send at the break, and the error names btn_send.
    int id;
    missingId: {
      id = R.id.et_email;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.btn_send;
      Button btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.invitations_container;
      LinearLayout invitationsContainer = ViewBindings.findChildViewById(rootView, id);
      if (invitationsContainer == null) {
        break missingId;
      }

      return new FragmentInvitationsBinding((ScrollView) rootView, etEmail, btnSend, tvMessage, invitationsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
