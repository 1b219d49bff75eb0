package utils

import android.content.Context

/** The language of the context's first locale (as "es", "en" ...). */
fun getCurrentLocale(context: Context): String = context.resources.configuration.locales[0].language
