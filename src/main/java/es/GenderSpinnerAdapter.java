package es;

import android.content.Context;

import es.velvitro.secdigilib.R;

/** The genders a patron may give. */
public class GenderSpinnerAdapter extends ListSpinnerAdapter {
    public GenderSpinnerAdapter(Context context) {
        super(context, context.getResources().getStringArray(R.array.signup_genders));
    }
}
