/*
 * Inflates the login fragment layout, whose root is a ScrollView, and binds its seventeen required
 * children. These are five AppCompatTextView, three AppCompatButton, one FrameLayout, one
 * AppCompatImageView, one LinearLayout and six plain View separators. inflate hands the inflated
 * root to bind, which looks up each id in turn and constructs the binding only when every lookup
 * succeeds, so a caller never receives a partly filled instance. After binding, callers read the
 * public final fields directly.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.velvitro.secdigilib.R;

public final class LoginBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * This field, like supportButton and the two accessibility fields, is an AppCompatTextView
   * rather than a button class. Only text-view methods are available on it without a cast.
   */
  @NonNull
  public final AppCompatTextView aboutButton;

  @NonNull
  public final AppCompatTextView accessibilityButton;

  @NonNull
  public final AppCompatTextView accessibilityCertificateButton;

  @NonNull
  public final FrameLayout basicLoginForm;

  @NonNull
  public final AppCompatButton forgotPasswordButton;

  @NonNull
  public final AppCompatButton guestButton;

  @NonNull
  public final AppCompatTextView guestText;

  /**
   * Declared as plain View, as are the other four delimiters and separationView. Any widget class
   * carrying this id binds, and callers get only View methods.
   */
  @NonNull
  public final View horizontalDelimiter;

  @NonNull
  public final View horizontalDelimiter2;

  @NonNull
  public final View horizontalDelimiter3;

  @NonNull
  public final View horizontalDelimiter4;

  @NonNull
  public final View horizontalDelimiter5;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final LinearLayout loginLayout;

  @NonNull
  public final View separationView;

  @NonNull
  public final AppCompatButton signUpButton;

  @NonNull
  public final AppCompatTextView supportButton;

  /**
   * The constructor is private, so instances come only from bind, which has already rejected every
   * null. Arguments are positional and several share a type, so the order here must match the call
   * in bind.
   */
  private LoginBinding(@NonNull ScrollView rootView, @NonNull AppCompatTextView aboutButton,
      @NonNull AppCompatTextView accessibilityButton,
      @NonNull AppCompatTextView accessibilityCertificateButton,
      @NonNull FrameLayout basicLoginForm, @NonNull AppCompatButton forgotPasswordButton,
      @NonNull AppCompatButton guestButton, @NonNull AppCompatTextView guestText,
      @NonNull View horizontalDelimiter, @NonNull View horizontalDelimiter2,
      @NonNull View horizontalDelimiter3, @NonNull View horizontalDelimiter4,
      @NonNull View horizontalDelimiter5, @NonNull AppCompatImageView imageView,
      @NonNull LinearLayout loginLayout, @NonNull View separationView,
      @NonNull AppCompatButton signUpButton, @NonNull AppCompatTextView supportButton) {
    this.rootView = rootView;
    this.aboutButton = aboutButton;
    this.accessibilityButton = accessibilityButton;
    this.accessibilityCertificateButton = accessibilityCertificateButton;
    this.basicLoginForm = basicLoginForm;
    this.forgotPasswordButton = forgotPasswordButton;
    this.guestButton = guestButton;
    this.guestText = guestText;
    this.horizontalDelimiter = horizontalDelimiter;
    this.horizontalDelimiter2 = horizontalDelimiter2;
    this.horizontalDelimiter3 = horizontalDelimiter3;
    this.horizontalDelimiter4 = horizontalDelimiter4;
    this.horizontalDelimiter5 = horizontalDelimiter5;
    this.imageView = imageView;
    this.loginLayout = loginLayout;
    this.separationView = separationView;
    this.signUpButton = signUpButton;
    this.supportButton = supportButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached
   * nowhere. The caller places getRoot() where it needs it.
   */
  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the inflater from returning the parent in place of the root. The
    // optional attach is done separately just below.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order, and the message names only the first missing view. For example, a
   * layout lacking both guestText and supportButton reports guestText.
   */
  @NonNull
  public static LoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.aboutButton;
      // findChildViewById searches only below the root. A view with this id whose class is not
      // AppCompatTextView throws ClassCastException at this assignment, not the missing-view
      // error.
      AppCompatTextView aboutButton = ViewBindings.findChildViewById(rootView, id);
      if (aboutButton == null) {
        break missingId;
      }

      id = R.id.accessibilityButton;
      AppCompatTextView accessibilityButton = ViewBindings.findChildViewById(rootView, id);
      if (accessibilityButton == null) {
        break missingId;
      }

      id = R.id.accessibilityCertificateButton;
      AppCompatTextView accessibilityCertificateButton = ViewBindings.findChildViewById(rootView, id);
      if (accessibilityCertificateButton == null) {
        break missingId;
      }

      id = R.id.basicLoginForm;
      FrameLayout basicLoginForm = ViewBindings.findChildViewById(rootView, id);
      if (basicLoginForm == null) {
        break missingId;
      }

      id = R.id.forgotPasswordButton;
      AppCompatButton forgotPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordButton == null) {
        break missingId;
      }

      id = R.id.guestButton;
      AppCompatButton guestButton = ViewBindings.findChildViewById(rootView, id);
      if (guestButton == null) {
        break missingId;
      }

      id = R.id.guestText;
      AppCompatTextView guestText = ViewBindings.findChildViewById(rootView, id);
      if (guestText == null) {
        break missingId;
      }

      // The resource names use underscores (horizontal_delimiter2) while the fields drop them. The
      // error message reports the resource name, not the field name.
      id = R.id.horizontal_delimiter;
      View horizontalDelimiter = ViewBindings.findChildViewById(rootView, id);
      if (horizontalDelimiter == null) {
        break missingId;
      }

      id = R.id.horizontal_delimiter2;
      View horizontalDelimiter2 = ViewBindings.findChildViewById(rootView, id);
      if (horizontalDelimiter2 == null) {
        break missingId;
      }

      id = R.id.horizontal_delimiter3;
      View horizontalDelimiter3 = ViewBindings.findChildViewById(rootView, id);
      if (horizontalDelimiter3 == null) {
        break missingId;
      }

      id = R.id.horizontal_delimiter4;
      View horizontalDelimiter4 = ViewBindings.findChildViewById(rootView, id);
      if (horizontalDelimiter4 == null) {
        break missingId;
      }

      id = R.id.horizontal_delimiter5;
      View horizontalDelimiter5 = ViewBindings.findChildViewById(rootView, id);
      if (horizontalDelimiter5 == null) {
        break missingId;
      }

      id = R.id.imageView;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.login_layout;
      LinearLayout loginLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginLayout == null) {
        break missingId;
      }

      id = R.id.separationView;
      View separationView = ViewBindings.findChildViewById(rootView, id);
      if (separationView == null) {
        break missingId;
      }

      id = R.id.signUpButton;
      AppCompatButton signUpButton = ViewBindings.findChildViewById(rootView, id);
      if (signUpButton == null) {
        break missingId;
      }

      id = R.id.supportButton;
      AppCompatTextView supportButton = ViewBindings.findChildViewById(rootView, id);
      if (supportButton == null) {
        break missingId;
      }

      // The root is cast only after all seventeen lookups. A root that is not a ScrollView but
      // holds every child throws ClassCastException here.
      return new LoginBinding((ScrollView) rootView, aboutButton, accessibilityButton,
          accessibilityCertificateButton, basicLoginForm, forgotPasswordButton, guestButton,
          guestText, horizontalDelimiter, horizontalDelimiter2, horizontalDelimiter3,
          horizontalDelimiter4, horizontalDelimiter5, imageView, loginLayout, separationView,
          signUpButton, supportButton);
    }
    // getResourceName yields the form package:id/name, for example ending in
    // id/horizontal_delimiter3. An id unknown to these resources throws
    // Resources.NotFoundException instead of the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
