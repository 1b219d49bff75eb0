/*
 * Gives typed access to the views of fragment_basic_login_form: labels, four spinners, two text
 * inputs, a checkbox, a button and several error texts. inflate passes the inflated root to bind.
 * bind looks up twenty-three views by id in alphabetical order of their ids and hands them to the
 * private constructor, or throws on the first one absent. The binding holds references only and
 * configures none of the views.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import es.velvitro.secdigilib.R;

/**
 * Binds fragment_basic_login_form, whose root is a LinearLayout. Every child view is required.
 * The password field (passwordEditText) sits inside passwordLayout.
 */
public final class FragmentBasicLoginFormBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so a layout with a root of another class fails with
   * ClassCastException after all lookups succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView authenticationLabel;

  /**
   * The four spinners (authentication, library, login options, user type) are exposed as
   * AppCompatSpinner. No adapter or selection is set on any of them here.
   */
  @NonNull
  public final AppCompatSpinner authenticationSpinner;

  /**
   * The fields ending in Error are plain AppCompatTextView. Nothing in this class shows, hides or
   * fills them.
   */
  @NonNull
  public final AppCompatTextView authenticationTypeError;

  @NonNull
  public final AppCompatTextView checkboxError;

  /**
   * idEditText is an AppCompatEditText, while passwordEditText is a Material TextInputEditText, so
   * they expose different APIs.
   */
  @NonNull
  public final AppCompatEditText idEditText;

  @NonNull
  public final AppCompatTextView idError;

  @NonNull
  public final AppCompatTextView idLabel;

  @NonNull
  public final AppCompatSpinner librarySpinner;

  @NonNull
  public final AppCompatButton loginButton;

  @NonNull
  public final AppCompatTextView loginOptionsError;

  @NonNull
  public final AppCompatSpinner loginOptionsSpinner;

  /**
   * Found by its own id anywhere under the root, not through passwordLayout.
   */
  @NonNull
  public final TextInputEditText passwordEditText;

  @NonNull
  public final AppCompatTextView passwordError;

  @NonNull
  public final AppCompatTextView passwordLabel;

  /**
   * Held separately from passwordEditText, so changes made on the layout, such as its own error
   * state, go through this field.
   */
  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final AppCompatTextView searchLibraryLabel;

  @NonNull
  public final AppCompatTextView searchLibraryTextView;

  @NonNull
  public final AppCompatTextView searchLoginOptionsTextView;

  @NonNull
  public final AppCompatTextView subLibraryLabel;

  /**
   * The only checkbox in the form; checkboxError is a separate text view found by its own id.
   */
  @NonNull
  public final AppCompatCheckBox termsCheckBox;

  @NonNull
  public final AppCompatTextView userTypeLabel;

  @NonNull
  public final AppCompatSpinner userTypeSpinner;

  @NonNull
  public final AppCompatTextView userTypeTypeError;

  /**
   * Parameters follow field order, which is alphabetical by id, and bind passes its locals in the
   * same order. Many parameters share a type, so two of them swapped would still compile but bind
   * the wrong views.
   */
  private FragmentBasicLoginFormBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView authenticationLabel,
      @NonNull AppCompatSpinner authenticationSpinner,
      @NonNull AppCompatTextView authenticationTypeError,
      @NonNull AppCompatTextView checkboxError,
      @NonNull AppCompatEditText idEditText,
      @NonNull AppCompatTextView idError,
      @NonNull AppCompatTextView idLabel,
      @NonNull AppCompatSpinner librarySpinner,
      @NonNull AppCompatButton loginButton,
      @NonNull AppCompatTextView loginOptionsError,
      @NonNull AppCompatSpinner loginOptionsSpinner,
      @NonNull TextInputEditText passwordEditText,
      @NonNull AppCompatTextView passwordError,
      @NonNull AppCompatTextView passwordLabel,
      @NonNull TextInputLayout passwordLayout,
      @NonNull AppCompatTextView searchLibraryLabel,
      @NonNull AppCompatTextView searchLibraryTextView,
      @NonNull AppCompatTextView searchLoginOptionsTextView,
      @NonNull AppCompatTextView subLibraryLabel,
      @NonNull AppCompatCheckBox termsCheckBox,
      @NonNull AppCompatTextView userTypeLabel,
      @NonNull AppCompatSpinner userTypeSpinner,
      @NonNull AppCompatTextView userTypeTypeError) {
    this.rootView = rootView;
    this.authenticationLabel = authenticationLabel;
    this.authenticationSpinner = authenticationSpinner;
    this.authenticationTypeError = authenticationTypeError;
    this.checkboxError = checkboxError;
    this.idEditText = idEditText;
    this.idError = idError;
    this.idLabel = idLabel;
    this.librarySpinner = librarySpinner;
    this.loginButton = loginButton;
    this.loginOptionsError = loginOptionsError;
    this.loginOptionsSpinner = loginOptionsSpinner;
    this.passwordEditText = passwordEditText;
    this.passwordError = passwordError;
    this.passwordLabel = passwordLabel;
    this.passwordLayout = passwordLayout;
    this.searchLibraryLabel = searchLibraryLabel;
    this.searchLibraryTextView = searchLibraryTextView;
    this.searchLoginOptionsTextView = searchLoginOptionsTextView;
    this.subLibraryLabel = subLibraryLabel;
    this.termsCheckBox = termsCheckBox;
    this.userTypeLabel = userTypeLabel;
    this.userTypeSpinner = userTypeSpinner;
    this.userTypeTypeError = userTypeTypeError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBasicLoginFormBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes get no LayoutParams.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static FragmentBasicLoginFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the layout root rather than the parent;
    // the manual addView then adds that root to parent.
    View root = inflater.inflate(R.layout.fragment_basic_login_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks the views up in field order; the first one absent is named in the NullPointerException
   * below.
   */
  @NonNull
  public static FragmentBasicLoginFormBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id set for the error below.
    int id;
    missingId: {
      // The order here is alphabetical by id, so the reported id is the alphabetically first one
      // missing. For example, if userTypeLabel and idLabel are both absent, the message names
      // idLabel.
      id = R.id.authenticationLabel;
      AppCompatTextView authenticationLabel = ViewBindings.findChildViewById(rootView, id);
      if (authenticationLabel == null) {
        break missingId;
      }

      id = R.id.authenticationSpinner;
      AppCompatSpinner authenticationSpinner = ViewBindings.findChildViewById(rootView, id);
      if (authenticationSpinner == null) {
        break missingId;
      }

      id = R.id.authenticationTypeError;
      AppCompatTextView authenticationTypeError = ViewBindings.findChildViewById(rootView, id);
      if (authenticationTypeError == null) {
        break missingId;
      }

      id = R.id.checkboxError;
      AppCompatTextView checkboxError = ViewBindings.findChildViewById(rootView, id);
      if (checkboxError == null) {
        break missingId;
      }

      id = R.id.idEditText;
      AppCompatEditText idEditText = ViewBindings.findChildViewById(rootView, id);
      if (idEditText == null) {
        break missingId;
      }

      id = R.id.idError;
      AppCompatTextView idError = ViewBindings.findChildViewById(rootView, id);
      if (idError == null) {
        break missingId;
      }

      id = R.id.idLabel;
      AppCompatTextView idLabel = ViewBindings.findChildViewById(rootView, id);
      if (idLabel == null) {
        break missingId;
      }

      id = R.id.librarySpinner;
      AppCompatSpinner librarySpinner = ViewBindings.findChildViewById(rootView, id);
      if (librarySpinner == null) {
        break missingId;
      }

      id = R.id.loginButton;
      AppCompatButton loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.loginOptionsError;
      AppCompatTextView loginOptionsError = ViewBindings.findChildViewById(rootView, id);
      if (loginOptionsError == null) {
        break missingId;
      }

      id = R.id.loginOptionsSpinner;
      AppCompatSpinner loginOptionsSpinner = ViewBindings.findChildViewById(rootView, id);
      if (loginOptionsSpinner == null) {
        break missingId;
      }

      // Because passwordEditText is checked before passwordLayout, a layout lacking both reports
      // passwordEditText.
      id = R.id.passwordEditText;
      TextInputEditText passwordEditText = ViewBindings.findChildViewById(rootView, id);
      if (passwordEditText == null) {
        break missingId;
      }

      id = R.id.passwordError;
      AppCompatTextView passwordError = ViewBindings.findChildViewById(rootView, id);
      if (passwordError == null) {
        break missingId;
      }

      id = R.id.passwordLabel;
      AppCompatTextView passwordLabel = ViewBindings.findChildViewById(rootView, id);
      if (passwordLabel == null) {
        break missingId;
      }

      // The lookup result is assigned to TextInputLayout, so a view of an incompatible class with
      // this id raises ClassCastException rather than counting as missing.
      id = R.id.passwordLayout;
      TextInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.searchLibraryLabel;
      AppCompatTextView searchLibraryLabel = ViewBindings.findChildViewById(rootView, id);
      if (searchLibraryLabel == null) {
        break missingId;
      }

      id = R.id.searchLibraryTextView;
      AppCompatTextView searchLibraryTextView = ViewBindings.findChildViewById(rootView, id);
      if (searchLibraryTextView == null) {
        break missingId;
      }

      id = R.id.searchLoginOptionsTextView;
      AppCompatTextView searchLoginOptionsTextView = ViewBindings.findChildViewById(rootView, id);
      if (searchLoginOptionsTextView == null) {
        break missingId;
      }

      id = R.id.subLibraryLabel;
      AppCompatTextView subLibraryLabel = ViewBindings.findChildViewById(rootView, id);
      if (subLibraryLabel == null) {
        break missingId;
      }

      id = R.id.termsCheckBox;
      AppCompatCheckBox termsCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (termsCheckBox == null) {
        break missingId;
      }

      id = R.id.userTypeLabel;
      AppCompatTextView userTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (userTypeLabel == null) {
        break missingId;
      }

      id = R.id.userTypeSpinner;
      AppCompatSpinner userTypeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (userTypeSpinner == null) {
        break missingId;
      }

      id = R.id.userTypeTypeError;
      AppCompatTextView userTypeTypeError = ViewBindings.findChildViewById(rootView, id);
      if (userTypeTypeError == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups returned views, so no constructor argument is
      // null.
      return new FragmentBasicLoginFormBinding((LinearLayout) rootView, authenticationLabel,
          authenticationSpinner, authenticationTypeError, checkboxError, idEditText, idError,
          idLabel, librarySpinner, loginButton, loginOptionsError, loginOptionsSpinner,
          passwordEditText, passwordError, passwordLabel, passwordLayout, searchLibraryLabel,
          searchLibraryTextView, searchLoginOptionsTextView, subLibraryLabel, termsCheckBox,
          userTypeLabel, userTypeSpinner, userTypeTypeError);
    }
    // getResourceName gives the package:type/entry form of the failing id, for example a name
    // ending in id/termsCheckBox when that is the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
