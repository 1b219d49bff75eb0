/*
 * Lists the states a stream can be in; the two data-class states carry the LoanRecord concerned,
 * for a blank stream or a record that does not stream.
 */
package app.loans

sealed class StreamState {
  object IdleState : StreamState()
  object LoadingState : StreamState()
  object BufferingState : StreamState()
  object StreamingState : StreamState()
  object StoppedState : StreamState()
  object ErrorState : StreamState()
  object ReadyState : StreamState()
  object EndedState : StreamState()
  data class StreamIsBlank(val loanRecord: LoanRecord) : StreamState()
  data class NotStreams(val loanRecord: LoanRecord) : StreamState()
}
