/*
 * Bundles three immutable strings, each empty by default when omitted.
 */
package app.loans

data class RecordDataOpen(val redirectUrl:String = "", val pathFile: String = "" , val nubePlayerUrl : String = "")
