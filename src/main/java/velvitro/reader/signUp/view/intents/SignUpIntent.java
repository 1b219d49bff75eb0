package velvitro.reader.signUp.view.intents;

import android.content.Context;
import android.content.Intent;

import app.dialog.BaseActivity;

import app.config.Configuration2;

import velvitro.reader.signUp.view.SignUpActivity;

/**
 * Intent that opens the sign-up screen.
 */
public class SignUpIntent extends Intent {

    private final BaseActivity activity;

    /**
     * The context is cast to BaseActivity, so any other kind of Context throws ClassCastException
     * here, when the intent is built.
     */
    public SignUpIntent(Context context, String client, Configuration2 message) {
        super(context, SignUpActivity.class);
        this.activity = (BaseActivity) context;
        putExtra("extra_bundle_client_library", client);
        putExtra("extra_bundle_registration_message", message);
    }


    public void start() {
        activity.startActivity(this);
    }
}
