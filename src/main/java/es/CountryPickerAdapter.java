package es;

import android.content.Context;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * The countries, by their names in the device's language; the value sent for each is its ISO
 * code.
 */
public class CountryPickerAdapter extends ListSpinnerAdapter {
    private static final List<String> CODES = Arrays.asList(Locale.getISOCountries());

    public CountryPickerAdapter(Context context) {
        super(context, countries());
    }

    /** The position of the country with this code; -1 when there is none. */
    public int indexOf(String code) {
        return CODES.indexOf(code);
    }

    public String getValueAt(int position) {
        return CODES.get(position);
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
