package utils

import android.util.Patterns
import enums.IdentifierType

/**
 * Format checks of what the patron types: the sign-up form's e-mails and their domains,
 * identifiers, passwords and postal codes, and the account's new password.
 */
object EmailValidator {

    /** A new password the library takes: as at sign-up. */
    fun isValid(password: String): Boolean = isValidPassword(password)

    @JvmStatic
    fun isValidEmail(email: String): Boolean = Patterns.EMAIL_ADDRESS.matcher(email).matches()

    /**
     * True when the e-mail's domain is among allowed (any domain when the list is empty); with
     * restriction the list names the domains that are refused instead.
     */
    @JvmStatic
    fun isAllowedDomain(email: String, allowed: List<String>?, restriction: Boolean): Boolean {
        if (allowed.isNullOrEmpty()) return true
        val listed = allowed.any { email.substringAfter('@').equals(it.removePrefix("@"), ignoreCase = true) }
        return listed != restriction
    }

    /** An e-mail identifier must be an e-mail; any other kind of identifier takes letters and digits. */
    @JvmStatic
    fun isValidIdentifier(value: String, type: IdentifierType): Boolean =
        if (type == IdentifierType.EMAIL) isValidEmail(value) else value.matches(Regex("[A-Za-z0-9-]+"))

    /** At least eight characters, with letters and digits. */
    @JvmStatic
    fun isValidPassword(password: String): Boolean =
        password.length >= 8 && password.any { it.isLetter() } && password.any { it.isDigit() }

    /** A postal code has four to eight digits. */
    @JvmStatic
    fun isWrongPostalCode(code: String): Boolean = !code.matches(Regex("\\d{4,8}"))
}
