package es;

import android.content.Context;

import es.velvitro.secdigilib.R;

/** How often the patron visits the library point, in ConsultType's order. */
public class LocationSpinnerAdapter extends ListSpinnerAdapter {
    public LocationSpinnerAdapter(Context context) {
        super(context, context.getResources().getStringArray(R.array.signup_consult_types));
    }
}
