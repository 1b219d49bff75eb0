package app.loans

/**
 * Where listening stands in a loan, for the library's player server: the record, the loan's
 * record, when, the position in the chapter and the chapter (as text), the share listened, and
 * the title's id on the player server.
 */
class LoanPosition(
    val recordId: String,
    val loanRecordId: String,
    val date: Long,
    val position: String,
    val chapter: String,
    val percentage: Double
) {
    var nubePlayerId: String = ""
        private set

    fun setNubePlayerId(nubePlayerId: String) {
        this.nubePlayerId = nubePlayerId
    }
}
