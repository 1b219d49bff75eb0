/*
 * Holds a record's book details with its Stream list; recordId, streams and responseSize stay
 * mutable.
 */
package app.loans

data class RecordBookInfo(var recordId : String,
                          val format : String,
                          val size : Int,
                          var streams: List<Stream>,
                          val language : String? = "",
                          val coverOriginal : String? = "",
                          var responseSize: Long = 0)
