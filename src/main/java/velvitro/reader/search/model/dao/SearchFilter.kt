package velvitro.reader.search.model.dao

/**
 * A search facet: key is its name for the server (format_facet_ss ...), name the one shown, with
 * its values. Two filters are the same facet when their keys are equal, whatever their values.
 */
class SearchFilter(
    var name: String = "",
    var key: String = "",
    var values: List<SearchFilterValue> = emptyList()
) {
    constructor(name: String, key: String, values: Array<SearchFilterValue>) : this(name, key, values.toList())

    val valueCount: Int get() = values.size

    fun getValueAt(position: Int): String = values[position].value

    fun getDescriptionAt(position: Int): String = values[position].description

    override fun equals(other: Any?): Boolean = other is SearchFilter && other.key == key

    override fun hashCode(): Int = key.hashCode()
}
