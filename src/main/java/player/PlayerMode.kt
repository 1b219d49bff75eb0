package player

/** What the player shows: nothing, the full player or the mini player. */
enum class PlayerMode {
    NONE,
    FULL,
    MINI
}
