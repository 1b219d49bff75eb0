package testsupport

import es.velvitro.secdigilib.R

/** On the login screen: chooses the library (and login option), types the user id and password, accepts the terms and logs in. */
fun AppDriver.logIn(library: String, user: String, password: String, option: String? = null): AppDriver {
    click(R.id.searchLibraryTextView).click(library)
    option?.let { click(R.id.searchLoginOptionsTextView).click(it) }
    type(R.id.idEditText, user).type(R.id.passwordEditText, password)
    if (activity.findViewById<android.view.View>(R.id.termsCheckBox).isShown) click(R.id.termsCheckBox)
    return click(R.id.loginButton)
}

const val VALDELUZ = "Biblioteca Pública de Valdeluz"
const val NORVALIA = "Norvalia School Libraries"
