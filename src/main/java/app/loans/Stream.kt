/*
 * Describes one stream of a record's book; every field is nullable and defaults to null.
 */
package app.loans

data class Stream(val inputEncoding: String? = null,
                  val streamId: String? = null,
                  val dependsOn: List<String>? = null,
                  val size: Int? = null,
                  val pctOverTotal: Double? = null,
                  val mediaType: String? = null,
                  val href: String? = null)
