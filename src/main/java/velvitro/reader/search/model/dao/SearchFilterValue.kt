package velvitro.reader.search.model.dao

/**
 * A value of a search facet: value is the value as the server names it (also its label),
 * description the name to show, count the titles found with it, extra its icon id. format marks
 * a value of the format facet.
 */
class SearchFilterValue(
    val value: String,
    var description: String,
    val prefix: String,
    val count: Int,
    val extra: String
) {
    constructor(value: String, description: String, extra: String) : this(value, description, "", 0, extra)

    var isFormat: Boolean = false

    val label: String get() = value
}
