package challenge

/**
 * Which challenge a card or a detail shows; id is the value a detail receives as its argument
 * (type_challenge_card), and any other value reads as NONE.
 */
enum class ChallengeSection(val id: Int) {
    NONE(0),
    MONTH(1),
    DAILY(2),
    ADMIN_ASSIGNED(3),
    ADMIN_GLOBAL(4);

    companion object {
        fun fromValue(value: Int): ChallengeSection = values().firstOrNull { it.id == value } ?: NONE
    }
}
