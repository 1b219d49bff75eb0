package app.util

import java.text.Normalizer

object HeaderMapper {
    /**
     * Text for a URL path: accents dropped, lower case, and every run of other characters turned
     * into one '-'. "Cien años de soledad" gives "cien-anos-de-soledad".
     */
    fun slugify(text: String): String =
        Normalizer.normalize(text, Normalizer.Form.NFD)
            .replace(Regex("\\p{M}+"), "")
            .lowercase()
            .replace(Regex("[^a-z0-9]+"), "-")
            .trim('-')
}
