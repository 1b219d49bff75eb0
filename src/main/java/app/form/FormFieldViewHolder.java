/*
 * Binds one form field of a RecyclerView list to a layout that holds a main text input, a
 * confirmation input, a secondary input, a dropdown spinner and a searchable spinner. setupField
 * first resets the widgets through configureInputs and then, based on the FieldType, shows either
 * a text input or one of the pickers. For list-type fields, addOptions and setSelectedIndex must
 * run before setupField. The user's input comes back through the text watcher, focus, click and
 * picker listener methods, which check it and send it to the FormCallback under fieldTypeCode.
 * getValue and hasError read the current widget state and selectedValue whenever they are called.
 */
package app.form;

import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SpinnerAdapter;

import androidx.recyclerview.widget.RecyclerView;

import utils.EmailValidator;
import utils.StringUtils;

import es.velvitro.secdigilib.R;

import app.config.Value;

import dialogs.DatePickerDialogFragment;

import java.io.File;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import velvitro.reader.utils.widgets.TextInputLayoutWithSearchSpinner;
import velvitro.reader.utils.widgets.TextInputLayoutWithSpinner;

import app.callback.FormCallback;

import fields.FieldType;

import app.databinding.FormFieldBinding;

import enums.ConsultType;

import es.CountryPickerAdapter;
import es.LocationSpinnerAdapter;
import es.GenderSpinnerAdapter;

import androidx.core.content.ContextCompat;

public class FormFieldViewHolder extends RecyclerView.ViewHolder implements TextWatcher, TextInputLayoutWithSpinner.SpinnerListener, TextInputLayoutWithSearchSpinner.SearchSpinnerListener {

    private final FormFieldBinding binding;
    private final FormCallback callback;
    /**
     * Stays null until setupField runs, so before the first bind every method that branches on it
     * takes its fallback branch.
     */
    private FieldType fieldType;
    /**
     * Key sent with every value passed to callback.onFieldValueChanged, so the form can tell which
     * field changed.
     */
    private String fieldTypeCode;
    /**
     * Refilled by addOptions; for list-type fields setupField shows the search picker only when
     * this holds at least one entry.
     */
    private final List<Value> options = new ArrayList<>();
    /**
     * Last value chosen in either picker, and null after onDropdownClosed; getValue falls back to
     * it when the main text is empty, and setupField does not reset it.
     */
    private String selectedValue = null;
    /**
     * Initial position for the searchable list; it stays 0 unless setSelectedIndex runs before
     * setupField.
     */
    private int selectedIndex = 0;
    /**
     * Optional; it receives the focus state after each focus change and false after each text
     * edit.
     */
    private TutorListener listener;
    /**
     * getValue reports its absolute path for ATTACH_FILES fields, or null when it is unset.
     */
    private File attachedFile;
    /**
     * Created by setupField for country fields; onSpinnerItemSelected uses it to turn the selected
     * position into the value it reports.
     */
    private CountryPickerAdapter countryAdapter;

    /**
     * Click and focus listeners are wired once for the holder's whole life, and each event
     * branches on whichever fieldType is bound at that moment; text watchers are added later in
     * configureInputs.
     */
    public FormFieldViewHolder(FormFieldBinding binding, FormCallback callback) {
        super(binding.getRoot());
        this.callback = callback;
        this.binding = binding;

        this.binding.inputLayout.setOnClickListener(this::onFieldClick);
        this.binding.confirmInputText.setOnClickListener(this::onFieldClick);
        this.binding.confirmInputLayout.setOnClickListener(this::onFieldClick);
        this.binding.inputText.setOnClickListener(this::onFieldClick);
        this.binding.inputLayout.setOnFocusChangeListener(this::onFieldFocusChange);
        this.binding.confirmInputLayout.setOnFocusChangeListener(this::onFieldFocusChange);
        this.binding.inputText.setOnFocusChangeListener(this::onFieldFocusChange);
        this.binding.confirmInputText.setOnFocusChangeListener(this::onFieldFocusChange);
        this.binding.secondaryInputText.setOnFocusChangeListener(this::onFieldFocusChange);
    }

    /**
     * Restores the default widget state before each bind, because a recycled holder may still show
     * the pickers or hidden inputs of the field it held before; the main layout's visibility is
     * left to setupField.
     */
    private void configureInputs() {
        //inputs
        binding.confirmInputLayout.setVisibility(View.GONE);
        binding.spinnerLayout.setVisibility(View.GONE);
        binding.secondaryInputText.setVisibility(View.GONE);
        binding.searchSpinnerLayout.setVisibility(View.GONE);
        binding.inputLayout.setPasswordVisibilityToggleEnabled(false);
        binding.confirmInputLayout.setPasswordVisibilityToggleEnabled(false);
        binding.inputText.setEnabled(true);
        binding.inputText.setVisibility(View.VISIBLE);
        binding.confirmInputText.setVisibility(View.VISIBLE);

        //edittexts
        binding.inputText.setInputType(InputType.TYPE_CLASS_TEXT);
        binding.confirmInputText.setInputType(InputType.TYPE_CLASS_TEXT);
        binding.inputText.setTransformationMethod(null);
        binding.confirmInputText.setTransformationMethod(null);
        // Removing the watcher before adding it again keeps exactly one registration per input, so
        // afterTextChanged runs once per edit however often the holder is rebound.
        binding.inputText.removeTextChangedListener(this);
        binding.confirmInputText.removeTextChangedListener(this);
        binding.secondaryInputText.removeTextChangedListener(this);
        binding.inputText.addTextChangedListener(this);
        binding.confirmInputText.addTextChangedListener(this);
        binding.secondaryInputText.addTextChangedListener(this);
    }


    /**
     * Calendar months start at 0, hence the +1 below; for example 5 March 2001 is reported as
     * "5/3/2001", with no zero padding, while the input shows the locale's short date.
     */
    private void onDatePicked(Calendar calendar) {
        binding.inputText.setText(DateFormat.getDateInstance(DateFormat.SHORT).format(calendar.getTime()));
        // Reported to the callback as day/month/year
        callback.onFieldValueChanged(
                String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)).concat("/")
                        .concat(String.valueOf(calendar.get(Calendar.MONTH) + 1).concat("/").concat(String.valueOf(calendar.get(Calendar.YEAR)))), fieldTypeCode);
    }


    /**
     * The listener is set before the items so that selections reach this holder; initialValue is
     * passed to the widget as its default value.
     */
    private void showListPicker(List<Value> values, int initialSelection, String initialValue) {
        this.binding.searchSpinnerLayout.setListener(this);
        showListView();
        this.binding.searchSpinnerLayout.setItems(values, initialSelection);
        this.binding.searchSpinnerLayout.setDefaultValue(initialValue);
    }

    /**
     * Same order as showListPicker: the listener is set first, then the layout is shown, then the
     * adapter and the starting position are set.
     */
    private void showSpinnerPicker(SpinnerAdapter adapter, int initialSelection) {
        this.binding.spinnerLayout.setListener(this);
        showSpinnerView();
        this.binding.spinnerLayout.setAdapter(adapter);
        this.binding.spinnerLayout.setSelection(initialSelection);
    }

    /**
     * Only the text inputs are hidden here; the other picker stays hidden because configureInputs
     * already set it to GONE.
     */
    private void showListView() {
        this.binding.inputLayout.setVisibility(View.GONE);
        this.binding.confirmInputLayout.setVisibility(View.GONE);
        this.binding.inputText.setVisibility(View.GONE);
        this.binding.confirmInputText.setVisibility(View.GONE);
        this.binding.searchSpinnerLayout.setVisibility(View.VISIBLE);
    }

    private void showSpinnerView() {
        this.binding.inputLayout.setVisibility(View.GONE);
        this.binding.confirmInputLayout.setVisibility(View.GONE);
        this.binding.inputText.setVisibility(View.GONE);
        this.binding.confirmInputText.setVisibility(View.GONE);
        this.binding.spinnerLayout.setVisibility(View.VISIBLE);
    }

    /**
     * An empty main input is never reported, so clearing a field does not reach the callback.
     */
    private void notifyValueChanged() {
        if (!this.binding.inputText.getText().toString().isEmpty()) {
            if (callback != null) callback.onFieldValueChanged(binding.inputText.getText().toString(), fieldTypeCode);
        }
    }

    /**
     * If the input held focus, clearing it fires onFieldFocusChange with false, which checks the
     * field and may report its value.
     */
    public void clearInputFocus() {
        binding.inputText.clearFocus();
    }

    public String getValue() {
        // For a file field the result does not depend on the text input.
        if (fieldType == FieldType.ATTACH_FILES) {
            return attachedFile == null ? null : attachedFile.getAbsolutePath();
        } else if (fieldType == FieldType.IDENTIFICADOR_EXTERNO) {
            // If the secondary input is empty, the main input's text is used instead; with no
            // selection, the main text follows the fixed prefix.
            String value = binding.inputText.getText() != null ? (binding.inputText.getText().toString()) : "";
            // Selected option and entered value joined by "#_#"
            if (selectedValue != null) {
                return selectedValue
                        .concat("#_#")
                        .concat(!binding.secondaryInputText.getText().toString().isEmpty() ? binding.secondaryInputText.getText().toString() : value);
            } else {
                return "7" + "#_#" + value;
            }
        } else if (fieldType == FieldType.BIBLIOMETRO || fieldType == FieldType.AEROPUERTO || fieldType == FieldType.SANTIAGO || fieldType == FieldType.MALLBARRIOINDEPENDENCIA) {
            // With no selection the result is "". Otherwise selectedValue must hold an integer
            // code, because it goes through Integer.parseInt. The result is "" when the code maps
            // to ConsultType.NEVER and "S" for every other code.
            if (selectedValue == null) {
                return "";
            }
            ConsultType type = ConsultType.fromValue(Integer.parseInt(selectedValue));

            if (type == ConsultType.NEVER) {
                return "";
            } else {
                return "S";
            }

        } else {
            // Typed text takes priority over a picker selection; when both are missing the result
            // is null.
            return binding.inputText.getText().toString().isEmpty() ? selectedValue : binding.inputText.getText().toString();
        }
    }

    public boolean hasError() {
        // The field counts as wrong if either input shows an error, if either is empty, or if the
        // two texts differ.
        if (fieldType == FieldType.CONTRASENNA) {
            // The password and its confirmation are compared exactly, so "Abc" and "aBC"
            // do not count as matching.
            return binding.inputText.getError() != null
                    || binding.confirmInputText.getError() != null
                    || (binding.inputText.getText() != null && binding.inputText.getText().toString().isEmpty())
                    || (binding.confirmInputText.getText() != null && binding.confirmInputText.getText().toString().isEmpty())
                    || !binding.inputText.getText().toString().equals(binding.confirmInputText.getText().toString());
        } else if (fieldType == FieldType.IDENTIFICADOR_EXTERNO) {
            if (binding.secondaryInputText.getVisibility() == View.VISIBLE) {
                return (binding.spinnerLayout.getError() != null) || binding.secondaryInputText.getText() != null && binding.secondaryInputText.getText().toString().isEmpty();
            } else {
                return binding.inputText.getText() != null && binding.inputText.getText().toString().isEmpty();
            }
        } else {
            // A hint ending in "*" marks a required field
            if (binding.inputLayout.getHint().toString().endsWith("*")) {
                // Text fields are judged by emptiness. Pickers count as wrong only when
                // selectedValue is an empty string; a null selection does not count here.
                if (binding.searchSpinnerLayout.getVisibility() != View.VISIBLE && binding.spinnerLayout.getVisibility() != View.VISIBLE) {
                    return (binding.inputText.getText() != null && binding.inputText.getText().toString().isEmpty());
                } else {
                    return (selectedValue != null && selectedValue.isEmpty());
                }
            } else {
                // Running the email check here updates the layout's error, but the result below
                // depends on the input's own error, which afterTextChanged sets.
                if (fieldType == FieldType.CORREO_ELECTRONICO) {
                    if (!binding.inputText.getText().toString().isEmpty() && (
                            !EmailValidator.isValidEmail(binding.inputText.getText().toString()) || (!EmailValidator.isAllowedDomain(binding.inputText.getText().toString(), callback.getFormController(itemView.getContext()).getAllowedDomains(), callback.getFormController(itemView.getContext()).getDomainRestriction())))) {
                        binding.inputLayout.setError(binding.inputLayout.getHint());

                    } else {
                        binding.inputLayout.setError(null);
                    }
                }
                return binding.inputText.getError() != null;
            }
        }
    }

    /**
     * Tapping a date or attachment field that already has focus causes no new focus change, so the
     * focus handler is called directly to open the picker again.
     */
    public void onFieldClick(View v) {
        if (fieldType == FieldType.FECHA_NACIMIENTO || fieldType == FieldType.ATTACH_FILES) {
            if (v.hasFocus()) {
                onFieldFocusChange(v, true);
            }

        }
    }

    /**
     * Runs for every input wired in the constructor, so the confirmation and secondary inputs also
     * trigger the picker, the checks and the reports based on the main input's text.
     */
    public void onFieldFocusChange(View v, boolean hasFocus) {
        if (fieldType == FieldType.FECHA_NACIMIENTO) {
            if (hasFocus) {
                Date date = new Date();
                try {
                    // Empty or unreadable text throws ParseException, and date keeps today's
                    // value; an empty birth date therefore opens the picker on today.
                    date = DateFormat.getDateInstance(DateFormat.SHORT).parse(binding.inputText.getText().toString());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                new DatePickerDialogFragment(calendar, this::onDatePicked).show(callback.getFragmentManager());
            }
        } else if (fieldType == FieldType.ATTACH_FILES) {
            if (hasFocus) {
                callback.openFilePicker();
            }
        } else if (fieldType == FieldType.CORREO_ELECTRONICO) {
            // Email is checked only when focus is lost; the value is reported only when it is
            // empty or passes both the format and the allowed-domain checks.
            if (!hasFocus) {

                if (!binding.inputText.getText().toString().isEmpty() && (
                        !EmailValidator.isValidEmail(binding.inputText.getText().toString()) || (!EmailValidator.isAllowedDomain(binding.inputText.getText().toString(), callback.getFormController(itemView.getContext()).getAllowedDomains(), callback.getFormController(itemView.getContext()).getDomainRestriction())))) {
                    binding.inputLayout.setError(binding.inputLayout.getHint());

                } else {
                    binding.inputLayout.setError(null);
                    notifyValueChanged();
                }
            }
        } else {
            // A required field shows its hint as an error when it is left empty. A field that is
            // not required reports its non-empty text on both gaining and losing focus.
            if (binding.inputLayout.getHint().toString().endsWith("*")) {
                if (!hasFocus) {
                    if (binding.inputText.getText().toString().isEmpty()) {
                        binding.inputLayout.setError(binding.inputLayout.getHint());
                    } else {
                        binding.inputLayout.setError(null);
                        notifyValueChanged();
                    }
                }
            } else {
                notifyValueChanged();
            }
        }
        if (listener != null) {
            listener.onVisibilityChanged(hasFocus);
        }
    }

    /**
     * Closing the dropdown clears the selection. For required fields and external-identifier
     * fields, the visible picker then shows its hint as an error until a new choice clears it.
     */
    @Override
    public void onDropdownClosed() {
        selectedValue = null;
        if (binding.inputLayout.getHint().toString().endsWith("*") || fieldType == FieldType.IDENTIFICADOR_EXTERNO) {
            if (binding.searchSpinnerLayout != null && binding.spinnerLayout.getVisibility() == View.VISIBLE) {
                binding.spinnerLayout.setError(binding.inputLayout.getHint());
            }
            if (binding.searchSpinnerLayout != null && binding.searchSpinnerLayout.getVisibility() == View.VISIBLE) {
                binding.searchSpinnerLayout.setError(binding.inputLayout.getHint());
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Shared by all three text inputs, so s may be the confirmation or secondary text while the
     * checks below still set errors on the main input.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (!s.toString().isEmpty()) {

            // The format is checked before the domain, so a badly formed address always gets the
            // format message, even if its domain would also fail.
            if (fieldType == FieldType.CORREO_ELECTRONICO) {
                if (s.toString().isEmpty() || !EmailValidator.isValidEmail(s.toString())) {
                    binding.inputLayout.setError(binding.inputLayout.getHint());
                    binding.inputText.setError(itemView.getContext().getString(R.string.SIGNUP_WRONG_FORMAT));
                } else if (!EmailValidator.isAllowedDomain(s.toString(), callback.getFormController(itemView.getContext()).getAllowedDomains(), callback.getFormController(itemView.getContext()).getDomainRestriction())) {
                    binding.inputLayout.setError(binding.inputLayout.getHint());
                    binding.inputText.setError(itemView.getContext().getString(R.string.SIGNUP_NOT_VALID_DOMAIN));
                } else {
                    binding.inputText.setError(null);
                    binding.inputLayout.setError(null);
                }
            } else if (binding.inputLayout.getHint() != null && binding.inputLayout.getHint().toString().endsWith("*")) {
                if (s.toString().isEmpty()) {
                    binding.inputLayout.setError(binding.inputLayout.getHint());
                } else {
                    binding.inputLayout.setError(null);
                }
            }
        } else if (fieldType == FieldType.CONTRASENNA) {
            if (binding.inputText.getText().toString().isEmpty()) {
                binding.inputLayout.setEndIconVisible(true);
            } else if (binding.confirmInputText.getText().toString().isEmpty()) {
                binding.confirmInputLayout.setEndIconVisible(true);
            }
        }
        if (listener != null) {
            listener.onVisibilityChanged(false);
        }
    }


    /**
     * selectedValue keeps the spinner's raw value, while the callback may get a different value
     * that the country adapter returns for the same position.
     */
    @Override
    public void onSpinnerItemSelected(String value, int index) {
        this.selectedValue = value;
        binding.spinnerLayout.setError(null);
        String actualValue = value;
        if (countryAdapter != null
                && (fieldTypeCode == FieldType.PAIS.getCode()
                || fieldTypeCode == FieldType.PAIS_ORIGEN.getCode())) {
            actualValue = countryAdapter.getValueAt(index);
        }

        if (callback != null) {
            callback.onFieldValueChanged(actualValue, fieldTypeCode);
        }
    }

    /**
     * The callback always gets the chosen value. The form controller records the choice only when
     * its index is not 0, passing the position of the next row in the list.
     */
    @Override
    public void onSearchResultSelected(String value, int index, int parentCode) {
        this.selectedValue = value;
        binding.searchSpinnerLayout.setError(null);
        if (callback != null) {
            callback.onFieldValueChanged(value, fieldTypeCode);
            if (index != 0) {
                callback.getFormController(itemView.getContext()).setSearchSelection(parentCode, index, getAdapterPosition() + 1);
            }
        }
    }

    /**
     * Read only by setupField, so this must be called before setupField to take effect.
     */
    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
    }

    /**
     * A null value becomes an empty string, and configureInputs runs before the switch so that
     * each case starts from the default widget state.
     */
    public void setupField(FieldType type, String value) {
        this.fieldType = type;
        if (value == null) {
            value = "";
        }
        configureInputs();

        fieldTypeCode = type.getCode();

        switch (type) {
            case POBLACION_MINISTERIO_COLOMBIA:
            case PROVINCIA_MINISTERIO_COLOMBIA:
            case DEPARTAMENTO:
            case PROVINCIA:
            case POBLACION:
            case REGION_DIBAM:
            case CENTRO_MINISTERIO_COLOMBIA:
            case CENTRO:
            case CURSO:
            case GRUPO_DEL_CURSO:
            case CICLO_FORMATIVO:
            case ROL:
                // Without options a list-type field falls back to a plain text input that shows
                // the stored value.
                if (options != null && options.size() > 0) {
                    binding.inputText.setCompoundDrawablesWithIntrinsicBounds(null, null,
                            ContextCompat.getDrawable(itemView.getContext(), R.drawable.i_expand_more_24), null);
                    showListPicker(options, selectedIndex, value);
                } else {
                    binding.inputLayout.setVisibility(View.VISIBLE);
                    binding.inputText.setText(value);
                }
                break;
            case PAIS:
            case PAIS_ORIGEN:
                binding.inputText.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        ContextCompat.getDrawable(itemView.getContext(), R.drawable.i_expand_more_24), null);

                countryAdapter = new CountryPickerAdapter(itemView.getContext());
                // The stored value is looked up in the country adapter to find the spinner's
                // starting position.
                int initialSelection = countryAdapter.indexOf(value);
                showSpinnerPicker(countryAdapter, initialSelection);

                break;
            case SANTIAGO:
            case AEROPUERTO:
            case BIBLIOMETRO:
            case MALLBARRIOINDEPENDENCIA:
                binding.inputText.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        ContextCompat.getDrawable(itemView.getContext(), R.drawable.i_expand_more_24), null);


                LocationSpinnerAdapter locationAdapter = new LocationSpinnerAdapter(itemView.getContext());
                // The stored value is parsed as an integer and used directly as the spinner
                // position.
                int indexBiblio = StringUtils.toIntOrDefault(value);
                showSpinnerPicker(locationAdapter, indexBiblio);

                break;
            case FECHA_NACIMIENTO:
                binding.inputText.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        ContextCompat.getDrawable(itemView.getContext(), R.drawable.i_calendar_24), null);

                // The cursor is hidden because the date comes from the picker, not from typing;
                // the stored value is reformatted before it is shown.
                binding.inputText.setCursorVisible(false);
                binding.inputLayout.setVisibility(View.VISIBLE);
                if (!value.isEmpty()) {
                    binding.inputText.setText(StringUtils.formatDate(value));
                }
                break;
            case SEXO:
            case SEXO_MINISTERIO_COLOMBIA:
                binding.inputText.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        ContextCompat.getDrawable(itemView.getContext(), R.drawable.i_expand_more_24), null);

                // The stored value is shifted by one to give the spinner position, so a stored "0"
                // selects position 1.
                showSpinnerPicker(new GenderSpinnerAdapter(itemView.getContext()), StringUtils.toIntOrDefault(value) + 1);
                break;
            case ATTACH_FILES:
                // Only the icon is set; tapping or focusing the field asks the callback to open
                // the file picker.
                binding.inputText.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        ContextCompat.getDrawable(itemView.getContext(), R.drawable.i_attach_file), null);
                break;
            case OBSERVACIONES:
                binding.inputLayout.setVisibility(View.VISIBLE);
                // The input grows to fill its parent and accepts up to four lines of free text.
                binding.inputLayout.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                binding.inputLayout.requestLayout();
                binding.inputText.setText(value);
                binding.inputText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                binding.inputText.setMaxLines(4);
                binding.inputText.requestLayout();
                break;
            default:
                binding.inputLayout.setVisibility(View.VISIBLE);
                binding.inputText.setText(value);
                break;
        }
    }

    public void addOptions(List<Value> list) {
        // Replaces the options of the field this holder showed before.
        this.options.clear();
        // The entries are copied into the holder's own list, so later additions to or removals
        // from the passed list do not affect it.
        this.options.addAll(list);
    }

    public void setOnValueChangedListener(TutorListener listener) {
        this.listener = listener;
    }

    /**
     * The hint also marks a field as required when it ends in "*", which drives the checks in
     * hasError, onFieldFocusChange, afterTextChanged and onDropdownClosed.
     */
    public void updateHint(String msg) {
        binding.inputLayout.setHint(msg);
        binding.confirmInputLayout.setHint(msg);
        binding.spinnerLayout.setTextInputHint(msg);
        binding.searchSpinnerLayout.setTextInputHint(msg);
    }
}
