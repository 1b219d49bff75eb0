/*
 * Four singleton states; a when over them can be exhaustive.
 */
package app.loans

sealed class RecordState {
    object RecordStateA: RecordState()
    object RecordStateB: RecordState()
    object RecordStateC: RecordState()
    object RecordStateD: RecordState()
}
