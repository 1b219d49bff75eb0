package challenge

/**
 * What a challenge counts: finished contents or reading time.
 */
enum class ChallengeInfoType {
    CHECKOUT_TITLES_CHALLENGE,
    READING_TIME_CHALLENGE
}
