package recordmodel

/**
 * A row of a title's data: the name it comes under and its value. label, when set, is shown in
 * place of the name.
 */
class LabelValue(private val name: String, val value: String) {
    var label: String? = null

    /** What the row shows as its label. */
    val key: String get() = label ?: name
}
