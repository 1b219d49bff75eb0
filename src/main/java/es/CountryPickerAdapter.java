package es;

import android.content.Context;

import java.util.Locale;

/** The countries, by their names in the device's language. */
public class CountryPickerAdapter extends ListSpinnerAdapter {
    public CountryPickerAdapter(Context context) {
        super(context, countries());
    }

    private static String[] countries() {
        String[] codes = Locale.getISOCountries();
        String[] names = new String[codes.length];
        for (int i = 0; i < codes.length; i++) {
            names[i] = new Locale("", codes[i]).getDisplayCountry();
        }
        return names;
    }
}
