package selectedtext

import es.velvitro.secdigilib.R

/**
 * The look-up of a selected word in the library's dictionary, whose site is the definition's source.
 */
class DictionaryFragment : SelectedTextFragment() {

    override fun getLinkUrl(): String = getBaseUrl() + "?q="

    override fun getBaseUrl(): String = getString(R.string.reader_dictionary_url)
}
