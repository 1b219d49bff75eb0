/*
 * Pairs a record id with a playback speed, and both can be changed.
 */
package app.loans

data class MediaSetting(var recordId: String, var speed:Float)
