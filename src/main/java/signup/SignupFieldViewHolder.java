/*
 * Configures one row of a RecyclerView signup form for a given FieldType and reads back what the
 * user entered. A row can be a plain text box, a password box with a confirmation box, a spinner,
 * a searchable list, a date or a file attachment. setFieldType must run on each bind: it clears
 * the shared selection state, resets the views through setupInputs, then shows the views the type
 * needs. Focus changes run type checks and then validateInput, which set error text;
 * isFieldInvalid later reads those errors, the text and selectedValue. Spinner callbacks store the
 * choice in selectedValue, which getFieldValue and getCodeValue turn into the value sent for the
 * row. A valid postal code starts an asynchronous lookup through the controller, whose callback
 * sets postalCodeChecking and writes place names into SignupData.
 */
package signup;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.SpinnerAdapter;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import control.SignupController;

import app.databinding.FormFieldBinding;

import dialogs.DatePickerDialogFragment;

import enums.ConsultType;
import enums.IdentifierType;
import enums.SearchType;

import es.CountryPickerAdapter;
import es.GenderSpinnerAdapter;
import es.ListSpinnerAdapter;
import es.LocationSpinnerAdapter;
import es.velvitro.secdigilib.R;

import fields.FieldType;

import java.io.File;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.config.Value;

import velvitro.reader.utils.widgets.TextInputLayoutWithSearchSpinner;
import velvitro.reader.utils.widgets.TextInputLayoutWithSpinner;

import registration.SignupData;

import responses.PostalCodeResponse;

import utils.EmailValidator;
import utils.StringUtils;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

/**
 * The constructor registers the holder as the listener of both spinner widgets, and setupInputs
 * adds it as a text watcher. Its TextWatcher methods do nothing, so typing on its own does not
 * validate; checks run on focus changes and on selection callbacks.
 */
public class SignupFieldViewHolder extends RecyclerView.ViewHolder implements TextWatcher, TextInputLayoutWithSpinner.SpinnerListener, TextInputLayoutWithSearchSpinner.SearchSpinnerListener {

    /**
     * For the four location types, the code is the name of the ConsultType that selectedValue maps
     * to after StringUtils.toIntOrDefault, or "" when it maps to NEVER. Other types return their
     * FieldType code, and "" before setFieldType has set a type.
     */
    public String getCodeValue() {
        if (fieldType == FieldType.BIBLIOMETRO || fieldType == FieldType.AEROPUERTO ||
                fieldType == FieldType.SANTIAGO || fieldType == FieldType.MALLBARRIOINDEPENDENCIA) {
            return ConsultType.fromValue(StringUtils.toIntOrDefault(selectedValue)) != ConsultType.NEVER ? ConsultType.fromValue(StringUtils.toIntOrDefault(selectedValue)).toString() : "";
        } else {
            return fieldType != null ? fieldType.getCode() : "";
        }
    }

    @Override
    public void onDropdownClosed() {
        // After this, isFieldInvalid treats a required spinner row as empty until a selection
        // callback sets selectedValue again.
        selectedValue = null;
        if (binding.inputLayout.getHint().toString().endsWith("*") || fieldType == FieldType.IDENTIFICADOR_EXTERNO) {
            if (binding.searchSpinner != null && binding.spinner.getVisibility() == View.VISIBLE)
                binding.spinner.setError(binding.inputLayout.getHint());
            if (binding.searchSpinner != null && binding.searchSpinner.getVisibility() == View.VISIBLE) {
                binding.searchSpinner.setError(binding.inputLayout.getHint());
            }
        }
    }

    /**
     * Builds the value sent for this row. The birth date is stored on screen in the short locale
     * format, and StringUtils.toServerDate converts it here. An attachment gives the file's
     * absolute path, or null when no file has been chosen.
     */
    public String getFieldValue() {
        if (fieldType == FieldType.FECHA_NACIMIENTO) {
            return StringUtils.toServerDate(binding.editInput.getText().toString());
        } else if (fieldType == FieldType.ATTACH_FILES) {
            return selectedFile == null ? null : selectedFile.getAbsolutePath();
        }
        // The external identifier is encoded as "<type>#_#<value>", with the type taken from
        // selectedValue. For example, selectedValue "2" with "X123" in the identifier box gives
        // "2#_#X123". An empty identifier box falls back to the main text box.
        if (fieldType == FieldType.IDENTIFICADOR_EXTERNO) {
            String inputValue = binding.editInput.getText() != null ? binding.editInput.getText().toString() : "";
            if (selectedValue != null) {
                return selectedValue.concat("#_#").concat(!binding.editIdentifier.getText().toString().isEmpty() ? binding.editIdentifier.getText().toString() : inputValue);
            } else {
                // With no type selected, the prefix is the fixed "7".
                return "7#_#".concat(inputValue);
            }
        } else if (fieldType == FieldType.BIBLIOMETRO || fieldType == FieldType.AEROPUERTO ||
                fieldType == FieldType.SANTIAGO || fieldType == FieldType.MALLBARRIOINDEPENDENCIA) {
            // Location rows send the flag "S" when the choice maps to a ConsultType other than
            // NEVER, and "" otherwise.
            return ConsultType.fromValue(StringUtils.stringToInt(selectedValue)) != ConsultType.NEVER ? "S" : "";
        } else {
            // Typed text wins over selectedValue. Spinner rows hide the text box, so they send
            // selectedValue, which can still be null if nothing was picked.
            return binding.editInput.getText().toString().isEmpty() ? selectedValue : binding.editInput.getText().toString();
        }
    }


    @Override
    public void onSpinnerItemSelected(String selectedItem, int position) {
        if (fieldType == FieldType.IDENTIFICADOR_EXTERNO) {
            binding.editIdentifier.getText().clear();
            // For the external identifier, a new type empties the identifier box, and the box is
            // editable only when the chosen position is not the first entry.
            binding.editIdentifier.setEnabled(position != 0);
        }
        selectedValue = selectedItem;
        binding.spinner.setError(null);
        try {
            // A negative number skips the SearchType branch and is looked up in IdentifierType
            // instead.
            if (binding.spinner.getAdapter() instanceof GenderSpinnerAdapter && Integer.parseInt(binding.spinner.getSelected()) >= 0) {
                binding.editIdentifier.setHint(!binding.spinner.getSelected().isEmpty() ? itemView.getContext().getString(SearchType.fromValue(Integer.parseInt(binding.spinner.getSelected())).getLabelRes()) : "");
            } else {
                binding.editIdentifier.setHint(!binding.spinner.getSelected().isEmpty() ? itemView.getContext().getString(IdentifierType.fromValue(Integer.parseInt(binding.spinner.getSelected())).getLabelRes()) : "");
            }
        } catch (NumberFormatException e) {
            binding.editIdentifier.setHint(binding.spinner.getSelected());
        }


    }

    @Override
    public void onSearchResultSelected(String label, int position, int idSearch) {
        selectedValue = label;
        binding.searchSpinner.setError(null);
        // Position 0 stores nothing in SignupData. Other positions are recorded with the row's
        // 1-based adapter position, so the third row passes 3.
        if (position != 0)
            controller.getSignupData().setSearchSelection(idSearch, position, getAdapterPosition() + 1);
    }

    private final FormFieldBinding binding;
    private final SignupController controller;
    /**
     * Null until setFieldType runs. Every other method branches on it to choose its behaviour.
     */
    private FieldType fieldType;
    /**
     * Set only through setSelectedFile. getFieldValue reports its path for attachment rows.
     */
    private File selectedFile;
    /**
     * Non-null only for an external identifier row whose metadata lists two or more types.
     * setValue then sends the label to this adapter instead of the row hint.
     */
    private ListSpinnerAdapter spinnerAdapter;
    /**
     * Becomes true only when a postal lookup accepts the code, and false on rejection, on error,
     * or when a different 8-character code is entered. While it is false and validation is on,
     * isFieldInvalid reports the postal row as invalid.
     */
    boolean postalCodeChecking = false;
    /** The postal code the server accepted last. */
    private String acceptedPostalCode;
    /**
     * Read once from the validateFieldSignUp resource. It turns on the postal lookup and disables
     * typing in the list and address rows.
     */
    boolean validateFields;
    /**
     * Filled by setSpinnerItems and read only by setFieldType. Items must therefore be set before
     * the type for the list to appear.
     */
    private final List<Value> spinnerItems = new ArrayList<>();
    /**
     * The current choice: a spinner or search label, the single metadata type, or a default marked
     * valid. setFieldType and onDropdownClosed reset it to null.
     */
    private String selectedValue = null;
    /**
     * The initial position handed to the search list. Like spinnerItems, it is used only when
     * setFieldType builds that list.
     */
    private int selectedIndex = 0;
    /**
     * Both watchers are kept so that attachHintWatchers can remove the previous pair before adding
     * new ones, which leaves one hint watcher per box.
     */
    private TextWatcher labelHintWatcher;
    private TextWatcher verificationHintWatcher;

    /**
     * Listeners are attached once per holder. Because each handler branches on the current
     * fieldType, they keep working when the holder is rebound to a different type.
     */
    public SignupFieldViewHolder(final FormFieldBinding formFieldBinding, final SignupController controller) {
        super(formFieldBinding.getRoot());
        binding = formFieldBinding;
        this.controller = controller;
        // Read only here, so the resource applies to the holder for its whole life.
        validateFields = formFieldBinding.getRoot().getContext().getResources().getBoolean(R.bool.validateFieldSignUp);
        formFieldBinding.spinner.setListener(this);
        formFieldBinding.searchSpinner.setListener(this);

        // Clicks are forwarded from both layouts and both boxes. onFieldClick only acts for date
        // and attachment rows.
        formFieldBinding.inputLayout.setOnClickListener(this::onFieldClick);
        formFieldBinding.editInput.setOnClickListener(this::onFieldClick);
        formFieldBinding.inputLayoutValid.setOnClickListener(this::onFieldClick);
        formFieldBinding.editInputValid.setOnClickListener(this::onFieldClick);
        formFieldBinding.editInput.setOnFocusChangeListener(this::onFieldFocusChanged);
        formFieldBinding.inputLayoutValid.setOnFocusChangeListener(this::onFieldFocusChanged);
        formFieldBinding.editInputValid.setOnFocusChangeListener(this::onFieldFocusChanged);
        formFieldBinding.editIdentifier.setOnFocusChangeListener(this::onFieldFocusChanged);
    }

    /**
     * Reports whether the row blocks submission. Each type decides from the error text already
     * set, the current text, or selectedValue.
     */
    public boolean isFieldInvalid() {
        if (fieldType == FieldType.CONTRASENNA) {
            // Invalid when either box shows an error, either box is empty, or the two entries
            // differ. The comparison is case-sensitive.
            return binding.editInput.getError() != null || binding.editInputValid.getError() != null
                    || binding.editInput.getText() != null && binding.editInput.getText().toString().isEmpty()
                    || binding.editInputValid.getText() != null && binding.editInputValid.getText().toString().isEmpty()
                    || !binding.editInput.getText().toString().equals(binding.editInputValid.getText().toString());

        } else if (fieldType == FieldType.IDENTIFICADOR_EXTERNO) {
            // The identifier box is shown only when several types exist. In that case a spinner
            // error or an empty identifier box makes the row invalid.
            if (binding.editIdentifier.getVisibility() == View.VISIBLE) {
                return binding.spinner.getError() != null || (binding.editIdentifier.getText() != null && binding.editIdentifier.getText().toString().isEmpty());
            } else {
                // With a single type, the main box is checked against the IdentifierType that
                // selectedValue maps to. An email type must also pass the domain list and
                // restriction from SignupData.
                String value = binding.editInput.getText() != null ? binding.editInput.getText().toString() : "";
                return value.isEmpty() || !EmailValidator.isValidIdentifier(value, IdentifierType.fromValue(StringUtils.toIntOrDefault(selectedValue)))
                        || IdentifierType.fromValue(StringUtils.toIntOrDefault(selectedValue)) == IdentifierType.EMAIL &&
                        !EmailValidator.isAllowedDomain(value, controller.getSignupData().getAllowedDomains(), controller.getSignupData().getDomainRestriction());
            }
        } else if (fieldType == FieldType.CORREO_ELECTRONICO) {
            // The email is checked only when the hint ends with "*". An optional email row is
            // never reported invalid here, whatever it contains.
            return binding.inputLayout.getHint().toString().endsWith("*") && (binding.editInput.getText().toString().isEmpty()
                    || !EmailValidator.isValidEmail(binding.editInput.getText().toString())
                    || !EmailValidator.isAllowedDomain(binding.editInput.getText().toString(), controller.getSignupData().getAllowedDomains(), controller.getSignupData().getDomainRestriction()));
        } else if (fieldType == FieldType.CODIGO_POSTAL && validateFields) {
            // With validation on, the postal code is invalid until a lookup has accepted it, and
            // also whenever isWrongPostalCode rejects its format.
            return !postalCodeChecking || EmailValidator.isWrongPostalCode(binding.editInput.getText().toString());
        } else {
            if (binding.inputLayout.getHint().toString().endsWith("*")) {
                // On required spinner rows the text box is hidden, so only selectedValue counts.
                if (binding.searchSpinner.getVisibility() == View.VISIBLE || binding.spinner.getVisibility() == View.VISIBLE)
                    return selectedValue == null || selectedValue.isEmpty();
                return binding.editInput.getText() != null && binding.editInput.getText().toString().isEmpty();
            }
            // Optional text rows are invalid only while their text box carries an error.
            return binding.editInput.getError() != null;
        }
    }

    // The last visible text field gets no IME action
    public void clearImeAction() {
        if (binding.inputLayoutValid.getVisibility() == View.VISIBLE) {
            binding.editInputValid.setImeOptions(EditorInfo.IME_ACTION_NONE);
        } else {
            binding.editInput.setImeOptions(EditorInfo.IME_ACTION_NONE);
        }
    }

    /**
     * Sets the error state for the text of the main box. It is called from onFieldFocusChanged on
     * every focus change. Empty text changes nothing, so an earlier error stays until text is
     * entered.
     */
    private void validateInput(String text) {
        if (!text.isEmpty()) {
            if (fieldType == FieldType.CONTRASENNA) {
                // The format check always reads the first box. The end icon tint switches between
                // color_06 (valid) and color_101 (invalid).
                if (EmailValidator.isValidPassword(binding.editInput.getText().toString())) {
                    binding.editInput.setError(null);
                    binding.inputLayout.setError(null);
                    binding.inputLayout.setEndIconTintList(AppCompatResources.getColorStateList(itemView.getContext(), R.color.color_06));
                } else {
                    binding.inputLayout.setError(binding.inputLayout.getHint());
                    binding.inputLayout.setEndIconTintList(AppCompatResources.getColorStateList(itemView.getContext(), R.color.color_101));
                    binding.editInput.setError(itemView.getContext().getString(R.string.SIGNUP_PASS_NOT_VALID_FORMAT), null);
                }

                // The confirmation is cleared when it matches the first box, ignoring case. A
                // mismatch is flagged only once the confirmation has some text.
                if (binding.editInput.getText().toString().equalsIgnoreCase(binding.editInputValid.getText().toString())) {
                    binding.inputLayoutValid.setError(null);
                    binding.editInputValid.setError(null);
                    binding.inputLayoutValid.setEndIconTintList(AppCompatResources.getColorStateList(itemView.getContext(), R.color.color_06));
                } else if (!binding.editInputValid.getText().toString().isEmpty()) {
                    binding.editInputValid.setError(itemView.getContext().getString(R.string.STRING_ERROR_MESSAGE_DIALOG_PASSWORD_MISMATCH), null);
                    binding.inputLayoutValid.setError(binding.inputLayoutValid.getHint());
                    binding.inputLayoutValid.setEndIconTintList(AppCompatResources.getColorStateList(itemView.getContext(), R.color.color_101));
                }
            } else if (fieldType == FieldType.IDENTIFICADOR_EXTERNO) {
                // The pattern comes from the IdentifierType mapped from selectedValue. A
                // well-formed email type must also pass the domain check.
                if (!text.isEmpty() && EmailValidator.isValidIdentifier(text, IdentifierType.fromValue(StringUtils.toIntOrDefault(selectedValue)))) {
                    if (IdentifierType.fromValue(StringUtils.toIntOrDefault(selectedValue)) == IdentifierType.EMAIL
                            && !EmailValidator.isAllowedDomain(text, controller.getSignupData().getAllowedDomains(), controller.getSignupData().getDomainRestriction())) {
                        binding.inputLayout.setError(binding.inputLayout.getHint());
                        binding.editInput.setError(itemView.getContext().getString(R.string.SIGNUP_NOT_VALID_DOMAIN));
                    } else {
                        binding.editInput.setError(null);
                        binding.inputLayout.setError(null);
                    }
                } else {
                    binding.inputLayout.setError(binding.inputLayout.getHint());
                    binding.editInput.setError(itemView.getContext().getString(R.string.SIGNUP_WRONG_FORMAT));
                }
            } else if (fieldType == FieldType.CORREO_ELECTRONICO) {
                // A well-formed address still fails when its domain is not allowed by SignupData's
                // list and restriction.
                if (!text.isEmpty() && EmailValidator.isValidEmail(text)) {
                    if (!EmailValidator.isAllowedDomain(text, controller.getSignupData().getAllowedDomains(), controller.getSignupData().getDomainRestriction())) {
                        binding.inputLayout.setError(binding.inputLayout.getHint());
                        binding.editInput.setError(itemView.getContext().getString(R.string.SIGNUP_NOT_VALID_DOMAIN));
                    } else {
                        binding.editInput.setError(null);
                        binding.inputLayout.setError(null);
                    }
                } else {
                    binding.inputLayout.setError(binding.inputLayout.getHint());
                    binding.editInput.setError(itemView.getContext().getString(R.string.SIGNUP_WRONG_FORMAT));
                }
            } else if (fieldType == FieldType.CODIGO_POSTAL && validateFields) {
                // Once a code has been accepted, another code of length 8 resets the acceptance
                // and overwrites the stored postal data. No new lookup is started in that call.
                if (postalCodeChecking && text.length() == 8 && !text.equals(acceptedPostalCode)) {
                    postalCodeChecking = false;
                    applyResult(new PostalCodeResponse());
                } else if (EmailValidator.isWrongPostalCode(text)) {
                    binding.inputLayout.setError(binding.inputLayout.getHint());
                    binding.editInput.setError(binding.editInput.getContext().getString(R.string.ERROR_SIGNUP_WRONG_POSTAL_CODE));
                } else {
                    binding.inputLayout.setError(null);
                    // A well-formed code clears the layout error and starts the server lookup. The
                    // row stays invalid until the callback sets postalCodeChecking.
                    checkPostalCode(text);
                }
            } else if (binding.inputLayout.getHint() != null && binding.inputLayout.getHint().toString().endsWith("*")) {
                if (text.isEmpty()) {
                    binding.inputLayout.setError(binding.inputLayout.getHint());
                } else {
                    binding.inputLayout.setError(null);
                }
            }
        }
    }

    private void checkPostalCode(String postalCode) {
        // Marks SignupData as busy before the request. Each callback path below clears the mark
        // again through applyResult.
        controller.getSignupData().setCheckingPostalCode(true);
        controller.checkPostalCode(postalCode, new rx.SingleSubscriber<PostalCodeResponse>() {
            @Override
            public void onSuccess(PostalCodeResponse result) {

                // A null result or a missing zone is treated as "true". A zone that contains
                // "false" accepts the code, while for example "true" rejects it, clears the stored
                // place names and shows the wrong-code error.
                String zonam = result != null && result.getZone() != null ? result.getZone() : "true";
                if (!zonam.isEmpty() && !zonam.contains("false")) {
                    postalCodeChecking = false;
                    applyResult(new PostalCodeResponse());
                    StringUtils.runOnUiThread(this::showPostalCodeErrorOnSuccess);
                } else {
                    // On acceptance the code is remembered, so that validateInput can tell when
                    // another 8-character code replaces it. The keyboard is hidden and the place
                    // names from the result are stored.
                    postalCodeChecking = true;
                    acceptedPostalCode = postalCode;
                    InputMethodManager imm = (InputMethodManager) binding.editInput.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null)
                        imm.hideSoftInputFromWindow(binding.editInput.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    applyResult(result);
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failed request clears the stored place names and the acceptance, shows the
                // same wrong-code error as a rejection, and tells the controller when one is
                // present.
                applyResult(new PostalCodeResponse());
                postalCodeChecking = false;
                StringUtils.runOnUiThread(this::showPostalCodeErrorOnFailure);
                if (controller != null)
                    controller.onPostalCodeCheckFailed();
            }

            private void showPostalCodeErrorOnSuccess() {
                binding.editInput.setError(binding.editInput.getContext().getString(R.string.ERROR_SIGNUP_WRONG_POSTAL_CODE));
                binding.inputLayout.setError(binding.inputLayout.getHint());
            }

            private void showPostalCodeErrorOnFailure() {
                binding.editInput.setError(binding.editInput.getContext().getString(R.string.ERROR_SIGNUP_WRONG_POSTAL_CODE));
                binding.inputLayout.setError(binding.inputLayout.getHint());
            }
        });
    }

    /**
     * Holders are recycled, so every bind starts from a single visible plain text box. The
     * confirmation layout, the spinners and the identifier box are hidden, and masking is removed.
     */
    private void setupInputs() {
        binding.inputLayout.setVisibility(View.VISIBLE);
        binding.editInput.setVisibility(View.VISIBLE);
        binding.editInputValid.setVisibility(View.VISIBLE);
        binding.inputLayoutValid.setVisibility(View.GONE);
        binding.spinner.setVisibility(View.GONE);
        binding.editIdentifier.setVisibility(View.GONE);
        binding.searchSpinner.setVisibility(View.GONE);
        binding.editInput.setEnabled(true);
        binding.editInput.setInputType(InputType.TYPE_CLASS_TEXT);
        binding.editInputValid.setInputType(InputType.TYPE_CLASS_TEXT);
        binding.editInput.setTransformationMethod(null);
        binding.editInputValid.setTransformationMethod(null);
        // Each call registers this holder as a watcher once. Its watcher methods have empty
        // bodies.
        binding.editInput.removeTextChangedListener(this);
        binding.editInputValid.removeTextChangedListener(this);
        binding.editIdentifier.removeTextChangedListener(this);
        binding.editInput.addTextChangedListener(this);
        binding.editInputValid.addTextChangedListener(this);
        binding.editIdentifier.addTextChangedListener(this);
    }

    private void setDateText(Calendar calendar) {
        // The box shows the short locale date, and the full form is given to screen readers.
        // showDatePicker parses the same short format back and getFieldValue converts it, so all
        // three must use the same format.
        binding.editInput.setText(DateFormat.getDateInstance(DateFormat.SHORT).format(calendar.getTime()));
        binding.inputLayout.setContentDescription(DateFormat.getDateInstance(DateFormat.FULL).format(calendar.getTime()));
    }

    private void storePostalData(PostalCodeResponse res) {
        // Writes the response's commune, province, region and city into SignupData under fixed
        // field ids. applyResult passes an empty PostalCodeResponse to reset them.
        SignupData data = controller.getSignupData();
        data.setFieldValue(22, res.getCommune());
        data.setFieldValue(24, res.getProvince());
        data.setFieldValue(25, res.getRegion());
        data.setFieldValue(20, res.getCity());
    }

    /**
     * Only date and attachment rows react to a click. Other types ignore it, which leaves normal
     * focus and typing unchanged.
     */
    public void onFieldClick(View view) {
        if (fieldType == FieldType.FECHA_NACIMIENTO) {
            showDatePicker();
        } else if (fieldType == FieldType.ATTACH_FILES) {
            controller.openFilePicker();
        }
    }

    /**
     * Runs the type's check when a box loses focus, then always calls validateInput with the main
     * box's text, on gaining focus too. The later call can overwrite what the first step set. For
     * example, an invalid password first puts the format message on the layout, then validateInput
     * replaces it with the hint.
     */
    public void onFieldFocusChanged(View v, boolean hasFocus) {
        if (fieldType == FieldType.FECHA_NACIMIENTO) {
            if (hasFocus) {
                showDatePicker();
            }
        } else if (fieldType == FieldType.ATTACH_FILES) {
            if (hasFocus) {
                controller.openFilePicker();
            }
        } else if (fieldType == FieldType.CONTRASENNA) {
            if (!hasFocus) {
                // Only the two password boxes are handled. Focus changes on the confirmation
                // layout itself match no case.
                switch (v.getId()) {
                    case R.id.edit_input:
                        if (EmailValidator.isValidPassword(binding.editInput.getText().toString())) {
                            binding.inputLayout.setError(null);
                        } else {
                            binding.inputLayout.setError(itemView.getContext().getString(R.string.SIGNUP_PASS_NOT_VALID_FORMAT));
                        }
                        break;
                    case R.id.edit_input_valid:
                        // If the first password fails the format check, the confirmation box shows
                        // the mismatch message even when the two entries are equal.
                        if (EmailValidator.isValidPassword(binding.editInput.getText().toString())) {
                            if (binding.editInput.getText().toString().equalsIgnoreCase(binding.editInputValid.getText().toString())) {
                                binding.inputLayoutValid.setError(null);
                            } else {
                                binding.inputLayoutValid.setError(itemView.getContext().getString(R.string.STRING_ERROR_MESSAGE_DIALOG_PASSWORD_MISMATCH));
                            }
                        } else {
                            binding.inputLayoutValid.setError(itemView.getContext().getString(R.string.STRING_ERROR_MESSAGE_DIALOG_PASSWORD_MISMATCH));
                        }
                        break;
                }
            }
        } else if (fieldType == FieldType.IDENTIFICADOR_EXTERNO) {
            if (!hasFocus) {
                // The identifier box is checked for emptiness, for the type's pattern and, for
                // email, for the allowed domain. The error combines the selected type's label with
                // the required-field text, or is "" when nothing is selected.
                if (binding.editIdentifier.getText().toString().isEmpty() || !EmailValidator.isValidIdentifier(binding.editIdentifier.getText().toString(), IdentifierType.fromValue(StringUtils.toIntOrDefault(selectedValue))) ||
                        IdentifierType.fromValue(StringUtils.toIntOrDefault(selectedValue)) == IdentifierType.EMAIL && !EmailValidator.isAllowedDomain(binding.editIdentifier.getText().toString(), controller.getSignupData().getAllowedDomains(), controller.getSignupData().getDomainRestriction())) {
                    binding.editIdentifier.setError(!binding.spinner.getSelected().isEmpty() ? itemView.getContext().getString(IdentifierType.fromValue(Integer.parseInt(binding.spinner.getSelected())).getLabelRes()) + " " + binding.inputLayout.getContext().getString(R.string.ACCESSIBILITY_REQUIRED_FIELD) : "");
                } else {
                    binding.editIdentifier.setError(null);
                }
            }
        } else if (fieldType == FieldType.CORREO_ELECTRONICO) {
            if (!hasFocus) {
                // Unlike validateInput, an empty email clears the error here. Only a malformed
                // address or a disallowed domain sets one.
                if (!binding.editInput.getText().toString().isEmpty() && (!EmailValidator.isValidEmail(binding.editInput.getText().toString())
                        || !EmailValidator.isAllowedDomain(binding.editInput.getText().toString(), controller.getSignupData().getAllowedDomains(),
                        controller.getSignupData().getDomainRestriction()))) {
                    binding.inputLayout.setError(binding.inputLayout.getHint());
                } else {
                    binding.inputLayout.setError(null);
                }
            }

        } else if (binding.inputLayout.getHint().toString().endsWith("*")) {
            if (!hasFocus) {
                if (binding.editInput.getText().toString().isEmpty()) {
                    // The error is the hint with every "*" removed, so "City *" becomes "City ".
                    binding.inputLayout.setError(binding.inputLayout.getHint().toString().replace("*", ""));
                } else {
                    binding.inputLayout.setError(null);
                }
            }
        }

        // Applies to every type, including date and attachment rows. For date and attachment rows
        // only the required branch can set an error, and only for non-empty text.
        validateInput(binding.editInput.getText().toString());
    }

    public void setSelectedFile(File selectedFile) {
        // The file must not be null, since its name is read at once. The name is shown, and
        // getFieldValue returns the path.
        this.selectedFile = selectedFile;
        this.setFieldText(selectedFile.getName());
    }

    /**
     * Takes effect only if called before setFieldType builds the search list.
     */
    public void setSelectedIndex(int selected) {
        this.selectedIndex = selected;
    }

    public void announceRequired(String fieldName) {
        // The description becomes the field name followed by the localized required-field text.
        StringUtils.setContentDescription(binding.editInput,fieldName + " " + itemView.getContext().getString(R.string.ACCESSIBILITY_REQUIRED_FIELD));
    }

    /**
     * Resets the type, the adapter and the selection, then the views, and then shows what the type
     * needs. fieldMetadata is read only for the external identifier, where it must not be null.
     */
    public void setFieldType(final FieldType fieldType, final String fieldMetadata) {
        this.fieldType = fieldType;
        spinnerAdapter = null;
        selectedValue = null;
        setupInputs();

        switch (fieldType) {
            case IDENTIFICADOR_EXTERNO:
                // Metadata is split on ";". "1;2;3", for example, gives a spinner with three
                // entries, while a single entry such as "4" becomes selectedValue and the row
                // stays a plain text box.
                spinnerAdapter = (fieldMetadata.split(";").length > 1) ? new ListSpinnerAdapter(itemView.getContext(), fieldMetadata.split(";")) : null;
                if (spinnerAdapter == null) {
                    if (fieldMetadata.split(";").length == 1) {
                        selectedValue = fieldMetadata.split(";")[0];
                    }
                    binding.inputLayout.setVisibility(View.VISIBLE);
                } else {
                    // The type spinner replaces the text box. The identifier box stays disabled
                    // until onSpinnerItemSelected receives a position other than the first.
                    showSpinner(spinnerAdapter);
                    binding.editInput.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(itemView.getContext(), R.drawable.i_expand_more_24), null);
                    binding.editIdentifier.setVisibility(View.VISIBLE);
                    binding.editIdentifier.setEnabled(false);

                }
                break;
            case CONTRASENNA:
                // Both boxes are masked and get a show/hide toggle. The confirmation is always
                // labelled as required, and both boxes announce themselves as required.
                binding.inputLayout.setVisibility(View.VISIBLE);
                binding.inputLayoutValid.setVisibility(View.VISIBLE);

                binding.inputLayout.setEndIconMode(TextInputLayout.END_ICON_PASSWORD_TOGGLE);
                binding.inputLayout.setEndIconTintList(AppCompatResources.getColorStateList(itemView.getContext(), R.color.color_06));
                binding.inputLayoutValid.setEndIconMode(TextInputLayout.END_ICON_PASSWORD_TOGGLE);
                binding.inputLayoutValid.setEndIconTintList(AppCompatResources.getColorStateList(itemView.getContext(), R.color.color_06));

                binding.editInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                binding.editInputValid.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

                binding.editInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                binding.editInputValid.setTransformationMethod(PasswordTransformationMethod.getInstance());

                binding.inputLayoutValid.setHint(itemView.getContext().getString(R.string.SIGNUP_PASS_VERIFICATION).concat(" *"));
                StringUtils.setContentDescription(binding.editInputValid,itemView.getContext().getString(R.string.SIGNUP_PASS_VERIFICATION) + " " + itemView.getContext().getString(R.string.ACCESSIBILITY_REQUIRED_FIELD));
                StringUtils.setContentDescription(binding.editInput,itemView.getContext().getString(R.string.SIGNUP_PASS) + " " + itemView.getContext().getString(R.string.ACCESSIBILITY_REQUIRED_FIELD));
                attachHintWatchers(itemView.getContext().getString(R.string.SIGNUP_PASS), itemView.getContext().getString(R.string.SIGNUP_PASS_VERIFICATION));

                break;
            case SEXO:
            case SEXO_MINISTERIO_COLOMBIA:
                binding.editInput.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(itemView.getContext(), R.drawable.i_expand_more_24), null);
                // GenderSpinnerAdapter makes onSpinnerItemSelected take the identifier hint from
                // SearchType rather than IdentifierType.
                showSpinner(new GenderSpinnerAdapter(itemView.getContext()));
                break;
            case FECHA_NACIMIENTO:
                binding.editInput.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(itemView.getContext(), R.drawable.i_calendar_24), null);
                // The date comes only from the picker, so the cursor is hidden. Accessibility
                // focus goes to the layout, which setDateText gives the full date description.
                binding.editInput.setCursorVisible(false);
                binding.inputLayout.setVisibility(View.VISIBLE);

                binding.editInput.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
                binding.inputLayout.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);

                StringUtils.setContentDescription(binding.editInput,itemView.getContext().getString(R.string.SIGNUP_BIRTHDATE) + " " + itemView.getContext().getString(R.string.ACCESSIBILITY_EXPAND_SELECTOR));

                attachHintWatchers(itemView.getContext().getString(R.string.SIGNUP_BIRTHDATE), "");
                break;
            case BIBLIOMETRO:
            case SANTIAGO:
            case AEROPUERTO:
            case MALLBARRIOINDEPENDENCIA:
                binding.editInput.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(itemView.getContext(), R.drawable.i_expand_more_24), null);
                // Choices from this adapter are read through ConsultType by getCodeValue and
                // getFieldValue.
                showSpinner(new LocationSpinnerAdapter(itemView.getContext()));
                break;
            case PAIS_ORIGEN:
            case PAIS:
                binding.editInput.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(itemView.getContext(), R.drawable.i_expand_more_24), null);
                showSpinner(new CountryPickerAdapter(itemView.getContext()));
                break;
            case ATTACH_FILES:
                binding.editInput.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(itemView.getContext(), R.drawable.i_attach_file), null);
                break;
            case POBLACION:
            case PROVINCIA:
            case DEPARTAMENTO:
            case AFILIADO:
            case CENTRO:
            case GRUPO_DEL_CURSO:
            case CICLO_FORMATIVO:
            case CATEGORIA:
            case ROL:
            case CURSO:
            case PROVINCIA_MINISTERIO_COLOMBIA:
            case POBLACION_MINISTERIO_COLOMBIA:
            case CENTRO_MINISTERIO_COLOMBIA:
            case REGION_DIBAM:
            case NACIONALIDAD_DIBAM:
            case INSTITUCION_DIBAM:
            case ESCOLARIDAD_DIBAM:
            case LABORAL_DIBAM:
                // Uses the list from setSpinnerItems, starting at selectedIndex. With no items the
                // row falls back to a plain text box.
                if (spinnerItems != null && spinnerItems.size() > 0) {
                    binding.editInput.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(itemView.getContext(), R.drawable.i_expand_more_24), null);
                    showSpinnerItems(spinnerItems, selectedIndex);
                } else {
                    binding.inputLayout.setVisibility(View.VISIBLE);
                }
                // With validation on, the text box is disabled. In list mode it is already hidden.
                if (validateFields) binding.editInput.setEnabled(false);
                break;
            case DIRECCION:
            case TIPO_DIRECCION:
                // With validation on, address rows cannot be typed in.
                if (validateFields) binding.editInput.setEnabled(false);
                binding.inputLayout.setVisibility(View.VISIBLE);
                break;
            case CODIGO_POSTAL:
                binding.inputLayout.setVisibility(View.VISIBLE);
                // The moveCPinRegister resource only changes the box's content description.
                if (itemView.getContext().getResources().getBoolean(R.bool.moveCPinRegister)) {
                    StringUtils.setContentDescription(
                            binding.editInput,
                            binding.editInput.getContext().getString(R.string.ACCESIBILITY_SIGNUP_FIELDEXECUTER));
                }
            // CODIGO_POSTAL has no break and continues into default, which sets the same
            // visibility again.
            default:
                binding.inputLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Locks every input of the row and masks the text box. The default is then shown on the plain
     * spinner when it has items, otherwise on the search list when that has items.
     */
    private void applyDefaultValue(String fieldMetadata) {
        binding.editInput.setEnabled(false);
        binding.editInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
        binding.spinner.setEnabled(false);
        binding.editIdentifier.setEnabled(false);
        binding.searchSpinner.setEnabled(false);
        if (binding.spinner.getSize() > 0)
            binding.spinner.setDefaultValue(fieldMetadata);
        else if (binding.searchSpinner.getSize() > 0)
            binding.searchSpinner.setDefaultValue(fieldMetadata);
    }

    private void showSpinnerItems(List<Value> list, int selected) {
        showListSpinnerView();
        // Each Value is copied into a new list, so the widget does not hold the holder's list,
        // which setSpinnerItems clears and refills.
        List<Value> spinnerItems = new ArrayList<>();

        for (Value value : list) {
            spinnerItems.add(new Value(value.getValue(), value.getLabel()));
        }

        binding.searchSpinner.setItems(spinnerItems, selected);
    }

    /**
     * Hides both text boxes and shows the plain spinner with the given adapter.
     */
    private void showSpinner(final SpinnerAdapter spinnerAdapter) {
        showSearchSpinnerView();
        binding.spinner.setAdapter(spinnerAdapter);
    }

    private void setFieldText(String text) {
        binding.editInput.setText(text);
    }

    /**
     * Each watcher shows the label as the box's own hint while the box has text, and blanks it
     * when the box is empty. The previous pair is removed first, so rebinding does not stack
     * watchers.
     */
    private void attachHintWatchers(String labelHint, String verificationHint) {
        binding.editInput.removeTextChangedListener(labelHintWatcher);
        labelHintWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!binding.editInput.getText().toString().isEmpty()) {
                    binding.editInput.setHint(labelHint);
                } else {
                    binding.editInput.setHint("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        binding.editInput.addTextChangedListener(labelHintWatcher);
        binding.editInputValid.removeTextChangedListener(verificationHintWatcher);
        verificationHintWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!binding.editInputValid.getText().toString().isEmpty()) {
                    binding.editInputValid.setHint(verificationHint);
                } else {
                    binding.editInputValid.setHint("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        binding.editInputValid.addTextChangedListener(verificationHintWatcher);

    }

    private void showDatePicker() {
        // If the box is empty or its text does not parse, the exception is logged and the picker
        // opens on the current date.
        Date date = new Date();
        try {
            date = DateFormat.getDateInstance(DateFormat.SHORT).parse(binding.editInput.getText().toString());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // The chosen date is written back through setDateText. The controller must supply a
        // fragment manager to show the dialog.
        DatePickerDialogFragment picker = new DatePickerDialogFragment(calendar, c -> setDateText(c));
        picker.show(controller.getFragmentManager());
    }

    /**
     * Shows the search list. The plain spinner and the identifier box keep their current
     * visibility.
     */
    private void showListSpinnerView() {
        binding.inputLayout.setVisibility(View.GONE);
        binding.inputLayoutValid.setVisibility(View.GONE);
        binding.editInput.setVisibility(View.GONE);
        binding.editInputValid.setVisibility(View.GONE);
        binding.searchSpinner.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the plain spinner. The search list keeps its current visibility.
     */
    private void showSearchSpinnerView() {
        binding.inputLayout.setVisibility(View.GONE);
        binding.inputLayoutValid.setVisibility(View.GONE);
        binding.editInput.setVisibility(View.GONE);
        binding.editInputValid.setVisibility(View.GONE);
        binding.spinner.setVisibility(View.VISIBLE);
    }

    private void applyResult(PostalCodeResponse response) {
        // The write to SignupData is posted through StringUtils.runOnUiThread, while the busy mark
        // is cleared in the calling thread right away.
        StringUtils.runOnUiThread(() -> storePostalData(response));
        controller.getSignupData().setCheckingPostalCode(false);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    public void setSpinnerItems(List<Value> items) {
        // Replaces the contents of the final list. setFieldType reads it, so it must be called
        // before that.
        spinnerItems.clear();
        spinnerItems.addAll(items);
    }

    public void setValue(String value) {
        // Null or empty values are ignored. When a type spinner is present the value goes to its
        // adapter; otherwise it becomes the row's required label and content description.
        if (value != null && !value.isEmpty()) {
            if (spinnerAdapter != null)
                spinnerAdapter.setLabel(value);
            else {
                setLabel(value, Boolean.TRUE);
                announceRequired(value);
                StringUtils.setContentDescription(binding.editInput,
                        value + " " + itemView.getContext().getString(R.string.ACCESSIBILITY_REQUIRED_FIELD));
            }
        }
    }

    public void setActive(boolean isActive) {
        // Passes the flag straight to the search list widget.
        binding.searchSpinner.setActive(isActive);
    }

    public void setDefaultFieldValue(String valueDefault, boolean valid) {
        // The value goes into both the main and the identifier box. It becomes selectedValue only
        // when marked valid, which is what spinner rows and the identifier prefix report from
        // getFieldValue.
        binding.editInput.setText(valueDefault);
        binding.editIdentifier.setText(valueDefault);
        if (valid)
            selectedValue = valueDefault;

        // With the registerSpecial resource, the default also locks the row through
        // applyDefaultValue.
        if (itemView.getContext().getResources().getBoolean(R.bool.registerSpecial)) {
            applyDefaultValue(valueDefault);
        }

    }

    public void setLabel(String text, Boolean isMandatory) {
        // The " *" suffix is what marks the row as required for isFieldInvalid, validateInput,
        // onDropdownClosed and the focus checks. It is applied to both layouts and both spinners.
        String label = text.concat((isMandatory ? " *" : ""));
        binding.inputLayout.setHint(label);
        binding.inputLayoutValid.setHint(label);
        binding.spinner.setTextInputHint(label);
        binding.searchSpinner.setTextInputHint(label);
        if (isMandatory)
            StringUtils.setContentDescription(binding.editInput,
                    text + " " + binding.inputLayout.getContext().getString(R.string.ACCESSIBILITY_REQUIRED_FIELD));
        // Each call replaces the pair of hint watchers on the text boxes.
        attachHintWatchers(text, "");
    }
}
