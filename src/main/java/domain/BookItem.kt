package domain

/**
 * A badge of the patron: how often it was won and the progress towards the next one.
 */
data class BookItem(
    val id: Int,
    val type: Int,
    val title: String,
    val description: String,
    val image: String,
    val timesWon: Int,
    val progress: Int,
    val goal: Int,
    val recurrence: Recurrence
) {
    enum class Recurrence { UNIQUE, RECURRENT }
}
