package control;

import androidx.fragment.app.FragmentManager;

import registration.SignupData;
import responses.PostalCodeResponse;

/**
 * What a row of the sign-up form asks of its screen: the form's data, the postal code check, the
 * file picker and the fragment manager for the date picker.
 */
public interface SignupController {
    SignupData getSignupData();

    void checkPostalCode(String postalCode, rx.SingleSubscriber<PostalCodeResponse> subscriber);

    void openFilePicker();

    void onPostalCodeCheckFailed();

    FragmentManager getFragmentManager();
}
