/*
 * Holds two reader accessibility on/off flags as one immutable value.
 */
package app.model

data class Accessibility(val isOpenDyslexicEnabled: Boolean, val isReaderTTSEnabled: Boolean)
