package state

/**
 * Where a loan of the bookshelf stands on the device: read online (Streaming), its download
 * waiting or running (Pending), or downloaded, its file at downloadInfo (Ready).
 */
sealed class LoanState {
    object Streaming : LoanState()

    /** All pending states are equal, so a list can be asked whether it holds one. */
    class Pending : LoanState() {
        override fun equals(other: Any?) = other is Pending
        override fun hashCode() = javaClass.hashCode()
    }

    data class Ready(val downloadInfo: String?) : LoanState()
}
