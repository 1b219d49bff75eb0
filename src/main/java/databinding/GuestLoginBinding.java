/*
 * Resolves the toolbar and the login form container of the guest_login layout into final fields.
 * Either inflate overload produces the root and calls bind. bind can also be used on an existing
 * root, and it throws a NullPointerException naming the first absent view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.appcompat.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.velvitro.secdigilib.R;

/**
 * Binds guest_login, the guests' (or the hidden) login: the toolbar and the basic login form's
 * container.
 */
public final class GuestLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * A FrameLayout container; this binding does not resolve any views inside it.
   */
  @NonNull
  public final FrameLayout basicLoginForm;

  private GuestLoginBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull FrameLayout basicLoginForm) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.basicLoginForm = basicLoginForm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuestLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is neither attached nor given layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuestLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.guest_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuestLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.basicLoginForm;
      FrameLayout basicLoginForm = ViewBindings.findChildViewById(rootView, id);
      if (basicLoginForm == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws a ClassCastException.
      return new GuestLoginBinding((LinearLayout) rootView, toolbar, basicLoginForm);
    }
    // With the toolbar present and basicLoginForm absent, id holds R.id.basicLoginForm here, and
    // the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
