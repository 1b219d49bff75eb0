/*
 * A sealed set of a loan's stream states; Streaming marks active streaming.
 */
package app.loans

sealed class StreamStatus {
    object Streaming : StreamStatus()
}
