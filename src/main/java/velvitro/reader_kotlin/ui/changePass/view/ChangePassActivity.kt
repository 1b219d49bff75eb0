package velvitro.reader_kotlin.ui.changePass.view

import android.os.Bundle
import app.dialog.BaseActivity
import velvitro.reader_kotlin.ui.changepassword.views.ChangePasswordFragment

/**
 * The screen where the patron changes the password: the change-password form
 * (ChangePasswordFragment), opened from the account menu or when the library asks for the change.
 * The extras inLogin and currentPass go to the form.
 */
class ChangePassActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            val form = ChangePasswordFragment.newInstance(
                intent.getBooleanExtra("inLogin", false), intent.getStringExtra("currentPass")
            )
            supportFragmentManager.beginTransaction().replace(android.R.id.content, form).commit()
        }
    }
}
