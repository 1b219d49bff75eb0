package strings

import utils.StringUtils

/** The text with its digits in the digits of the device's language. */
fun String.formatLiteral(): String = StringUtils.formatDigits(this)
