package app.callback;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import registration.SignupData;

/**
 * What a row of the form (app.form.FormFieldViewHolder) asks of its screen: it reports each value
 * with its field's code, reads the form's data (allowed e-mail domains, list selections) and opens
 * the date and file pickers.
 */
public interface FormCallback {
    void onFieldValueChanged(String value, String fieldCode);

    SignupData getFormController(Context context);

    FragmentManager getFragmentManager();

    void openFilePicker();
}
