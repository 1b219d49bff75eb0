package utils

/**
 * Checks of what the patron types in the account's forms.
 */
object EmailValidator {

    /** A password the library takes: at least six characters, none of them a space. */
    fun isValid(password: String): Boolean = password.length >= 6 && password.none { it.isWhitespace() }
}
