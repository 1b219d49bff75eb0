package rating

import app.config2.RateAndRecommendRepository
import kotlinx.coroutines.flow.first

/*
 * The counters behind a prompt about the app (isRate: the rate prompt, else the recommend one):
 * app starts and titles opened since the prompt last came up.
 */

internal suspend fun RateAndRecommendRepository.appStarts(isRate: Boolean): Int = getAppStarts(isRate).first()

/** The titles opened, each counted once. */
internal suspend fun RateAndRecommendRepository.titlesOpened(isRate: Boolean): List<String> =
    getResourcesOpened(isRate).first().split(",").filter { it.isNotEmpty() }

internal suspend fun RateAndRecommendRepository.countAppStart(isRate: Boolean) =
    setAppStarts(appStarts(isRate) + 1, isRate).first()

internal suspend fun RateAndRecommendRepository.countTitleOpened(recordId: String, isRate: Boolean) {
    val opened = titlesOpened(isRate)
    if (recordId !in opened) setResourcesOpened((opened + recordId).joinToString(","), isRate).first()
}

/** The prompt came up: the count starts again. */
internal suspend fun RateAndRecommendRepository.restartCount(isRate: Boolean) {
    setAppStarts(0, isRate).first()
    setResourcesOpened("", isRate).first()
}
