package utils

import java.text.NumberFormat

/** The number this text holds as the device's language writes it ("3.0" is "3"); other text as it is. */
fun String.format(): String = toDoubleOrNull()?.let { NumberFormat.getInstance().format(it) } ?: this
