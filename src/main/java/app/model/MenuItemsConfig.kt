package app.model

/**
 * Which sections of the main menu the library's configuration turns on. showBadges picks the
 * gamification section's title: badges when set, rankings otherwise.
 */
data class MenuItemsConfig(
    val showBookClub: Boolean = false,
    val showStatistics: Boolean = false,
    val showHelp: Boolean = false,
    val showSettings: Boolean = false,
    val showPurchaseSuggestion: Boolean = false,
    val showIntroduction: Boolean = false,
    val showHold: Boolean = false,
    val showOnBoarding: Boolean = false,
    val showChallenges: Boolean = false,
    val showCareerPlan: Boolean = false,
    val showInvitations: Boolean = false,
    val showBadges: Boolean = false,
    val showGamification: Boolean = false,
    val showSupport: Boolean = false
)
