package velvitro.reader_kotlin.ui.changePass.view

import app.dialog.BaseActivity

/**
 * The screen where the patron must change the password before going on. Its content, the
 * change-password form (ChangePasswordFragment), comes with the forced password change; until
 * then it shows nothing and going back leaves it without a result.
 */
class ChangePassActivity : BaseActivity()
