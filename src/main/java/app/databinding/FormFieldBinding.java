/*
 * Wraps an inflated item_form_field view and exposes its seven required children as final fields,
 * six of them also under a second name. inflate builds the view from the layout and hands it to
 * bind. bind looks up each child by id in a fixed order and either constructs the binding or
 * throws with the resource name of the first id it could not find. The constructor fills each
 * alias from the same argument as its primary field, so both names always point at one view
 * object.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import es.velvitro.secdigilib.R;

import velvitro.reader.utils.widgets.TextInputLayoutWithSearchSpinner;
import velvitro.reader.utils.widgets.TextInputLayoutWithSpinner;

/**
 * Binds item_form_field, one row of the sign-up form. All seven child views are required.
 */
public final class FormFieldBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the passed view to ConstraintLayout, so a root of any other
   * type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText editIdentifier;

  @NonNull
  public final TextInputEditText editInput;

  @NonNull
  public final TextInputEditText editInputValid;

  /**
   * inputLayout is the only child view with no second name.
   */
  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final TextInputLayout inputLayoutValid;

  @NonNull
  public final TextInputLayoutWithSearchSpinner searchSpinner;

  @NonNull
  public final TextInputLayoutWithSpinner spinner;

  /*
   * The same views under the names app.form.FormFieldViewHolder gives them: inputText (edit_input),
   * confirmInputText and confirmInputLayout (the confirmation's), secondaryInputText
   * (edit_identifier), spinnerLayout and searchSpinnerLayout.
   */
  @NonNull
  public final TextInputEditText inputText;

  @NonNull
  public final TextInputEditText confirmInputText;

  @NonNull
  public final TextInputLayout confirmInputLayout;

  @NonNull
  public final AppCompatEditText secondaryInputText;

  @NonNull
  public final TextInputLayoutWithSpinner spinnerLayout;

  @NonNull
  public final TextInputLayoutWithSearchSpinner searchSpinnerLayout;

  /**
   * Takes the views in the order bind looks them up, after bind has already checked each for null.
   */
  private FormFieldBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText editIdentifier, @NonNull TextInputEditText editInput,
      @NonNull TextInputEditText editInputValid, @NonNull TextInputLayout inputLayout,
      @NonNull TextInputLayout inputLayoutValid,
      @NonNull TextInputLayoutWithSearchSpinner searchSpinner,
      @NonNull TextInputLayoutWithSpinner spinner) {
    this.rootView = rootView;
    this.editIdentifier = editIdentifier;
    this.editInput = editInput;
    this.editInputValid = editInputValid;
    this.inputLayout = inputLayout;
    this.inputLayoutValid = inputLayoutValid;
    this.searchSpinner = searchSpinner;
    this.spinner = spinner;
    // Aliases are assigned from the same parameters, not from copies, so inputText == editInput
    // and the other pairs hold for the binding's lifetime; the fields are final, so a pair can
    // never diverge.
    this.inputText = editInput;
    this.confirmInputText = editInputValid;
    this.confirmInputLayout = inputLayoutValid;
    this.secondaryInputText = editIdentifier;
    this.spinnerLayout = spinner;
    this.searchSpinnerLayout = searchSpinner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates against parent without attaching, so parent can supply layout parameters, then adds
   * the view only if asked. When attachToParent is true, parent must be non-null, since addView is
   * called on it.
   */
  @NonNull
  public static FormFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_form_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormFieldBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step stores its id before the lookup, so a break leaves id naming the view that failed.
    // For example, if edit_input_valid is missing, the first two lookups succeed, id is
    // R.id.edit_input_valid at the break, and the last four views are never looked up.
    missingId: {
      id = R.id.edit_identifier;
      AppCompatEditText editIdentifier = ViewBindings.findChildViewById(rootView, id);
      if (editIdentifier == null) {
        break missingId;
      }

      id = R.id.edit_input;
      TextInputEditText editInput = ViewBindings.findChildViewById(rootView, id);
      if (editInput == null) {
        break missingId;
      }

      id = R.id.edit_input_valid;
      TextInputEditText editInputValid = ViewBindings.findChildViewById(rootView, id);
      if (editInputValid == null) {
        break missingId;
      }

      id = R.id.input_layout;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.input_layout_valid;
      TextInputLayout inputLayoutValid = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutValid == null) {
        break missingId;
      }

      id = R.id.search_spinner;
      TextInputLayoutWithSearchSpinner searchSpinner = ViewBindings.findChildViewById(rootView, id);
      if (searchSpinner == null) {
        break missingId;
      }

      id = R.id.spinner;
      TextInputLayoutWithSpinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      return new FormFieldBinding((ConstraintLayout) rootView, editIdentifier, editInput,
          editInputValid, inputLayout, inputLayoutValid, searchSpinner, spinner);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so that example
    // yields a message ending in id/edit_input_valid.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
