package rating

/**
 * When a prompt about the app (rate it, or recommend it) is due: once the app has been opened
 * APP_STARTS times and TITLES_OPENED titles have been opened since it last came up.
 */
class RateUseCase {

    fun isDue(appStarts: Int, titlesOpened: Int): Boolean =
        appStarts >= APP_STARTS && titlesOpened >= TITLES_OPENED

    companion object {
        const val APP_STARTS = 5
        const val TITLES_OPENED = 3
    }
}
