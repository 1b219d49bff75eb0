/*
 * Inflates the sign-up activity layout, whose root is a ConstraintLayout, and binds seven required
 * children. Four of them are custom classes from the reader widgets package, and the others are a
 * nested scroll container, a fragment container and a RecyclerView. The one-argument inflate uses
 * no parent. The three-argument form optionally attaches the root and then hands it to bind. bind
 * checks each id in declaration order and builds the binding only when all seven resolve.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.velvitro.secdigilib.R;

import velvitro.reader.utils.widgets.ButtonView;
import velvitro.reader.utils.widgets.CheckBoxTermsAndConditions;
import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader.utils.widgets.SpinnerWithTitle;

public final class SignUpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBoxTermsAndConditions acceptTermsAndConditions;

  @NonNull
  public final NestedScrollView containerRegisterView;

  /**
   * Binds only the container view itself. Any fragment placed inside it is not reachable through
   * this field.
   */
  @NonNull
  public final FragmentContainerView containerValidateCode;

  @NonNull
  public final NotTouchableLoadingView loadingView;

  @NonNull
  public final ButtonView registerButton;

  @NonNull
  public final RecyclerView registerFieldsList;

  @NonNull
  public final SpinnerWithTitle registerLibraryList;

  /**
   * Private, so only bind creates instances. Three of the parameters share no type with each
   * other, but their order must still match the call in bind.
   */
  private SignUpBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBoxTermsAndConditions acceptTermsAndConditions,
      @NonNull NestedScrollView containerRegisterView,
      @NonNull FragmentContainerView containerValidateCode,
      @NonNull NotTouchableLoadingView loadingView, @NonNull ButtonView registerButton,
      @NonNull RecyclerView registerFieldsList, @NonNull SpinnerWithTitle registerLibraryList) {
    this.rootView = rootView;
    this.acceptTermsAndConditions = acceptTermsAndConditions;
    this.containerRegisterView = containerRegisterView;
    this.containerValidateCode = containerValidateCode;
    this.loadingView = loadingView;
    this.registerButton = registerButton;
    this.registerFieldsList = registerFieldsList;
    this.registerLibraryList = registerLibraryList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passing no parent means the root has no container layout params until the caller places
   * getRoot() somewhere.
   */
  @NonNull
  public static SignUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false keeps the inflater returning the root rather than the parent. A true attachToParent
    // with a null parent fails at addView below.
    View root = inflater.inflate(R.layout.activity_sign_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignUpBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.accept_terms_and_conditions;
      // The lookup result is cast through its generic type. A view with this id but another class
      // throws ClassCastException here rather than reaching the missing-view error.
      CheckBoxTermsAndConditions acceptTermsAndConditions = ViewBindings.findChildViewById(rootView, id);
      if (acceptTermsAndConditions == null) {
        break missingId;
      }

      id = R.id.container_register_view;
      NestedScrollView containerRegisterView = ViewBindings.findChildViewById(rootView, id);
      if (containerRegisterView == null) {
        break missingId;
      }

      id = R.id.container_validate_code;
      FragmentContainerView containerValidateCode = ViewBindings.findChildViewById(rootView, id);
      if (containerValidateCode == null) {
        break missingId;
      }

      id = R.id.loadingView;
      NotTouchableLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // ButtonView is a custom widget, so the view with this id must be that exact class or a
      // subclass.
      id = R.id.register_button;
      ButtonView registerButton = ViewBindings.findChildViewById(rootView, id);
      if (registerButton == null) {
        break missingId;
      }

      id = R.id.register_fields_list;
      RecyclerView registerFieldsList = ViewBindings.findChildViewById(rootView, id);
      if (registerFieldsList == null) {
        break missingId;
      }

      id = R.id.register_library_list;
      SpinnerWithTitle registerLibraryList = ViewBindings.findChildViewById(rootView, id);
      if (registerLibraryList == null) {
        break missingId;
      }

      // The root cast comes after all seven lookups. A wrong root type is reported only when every
      // child is present.
      return new SignUpBinding((ConstraintLayout) rootView, acceptTermsAndConditions,
          containerRegisterView, containerValidateCode, loadingView, registerButton,
          registerFieldsList, registerLibraryList);
    }
    // The message takes the form package:id/name. If, for example, only register_library_list is
    // absent, it ends in id/register_library_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
