/*
 * Holds a keyed text with six translations and returns the one for the default locale's language
 * whenever localized is read. setTranslations must supply a non-null value first, since every
 * branch uses !!.
 */
package app.model

import java.util.Locale

class LocalizedEntry {

    var key: String = ""

    private var translations: Translations? = null
    val localized: String
        get() {
            // Read on each access, so a locale change applies at once; eu gives basque, while de
            // falls back to english.
            val language = Locale.getDefault().language
            if (language.equals("en", ignoreCase = true)) return translations!!.english
            else if (language.equals("es", ignoreCase = true)) return translations!!.spanish
            else if (language.equals("fr", ignoreCase = true)) return translations!!.french
            else if (language.equals("ca", ignoreCase = true)) return translations!!.catalan
            else if (language.equals("gl", ignoreCase = true)) return translations!!.galician
            else if (language.equals("eu", ignoreCase = true)) return translations!!.basque
            else return translations!!.english
        }

    fun setTranslations(value: Translations?) {
        translations = value
    }

    /**
     * Inner, so it must be created through an entry, as entry.Translations().
     */
    inner class Translations {
        var english: String = ""
        var spanish: String = ""
        var french: String = ""
        var catalan: String = ""
        var galician: String = ""
        var basque: String = ""
    }
}
