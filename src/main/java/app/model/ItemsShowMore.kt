/*
 * Holds show flags, all false by default, plus one ItemMore value; as a data class, its equality,
 * hashCode and copy cover every field.
 */
package app.model

/**
 * The var flags can change after construction, and that also changes hashCode, so do not mutate an
 * instance while it is used as a hash key.
 */
data class ItemsShowMore(
        val showUserHistory: Boolean = false,
        var showLists: Boolean = false,
        val showBookClub: Boolean = false,
        val showStatistics: Boolean = false,
        val showHelp: Boolean = false,
        var showSettings: Boolean = false,
        val showPurchaseSuggestion: Boolean = false,
        var showIntroduction: Boolean = false,
        var showHold: Boolean = false,
        val showOnBoarding: Boolean = false,
        val showChallenges: Boolean = false,
        val showGamification: Boolean = false,
        val showSupport: Boolean = false,
        var showRecommended: Boolean = false,
        val showNotification: ItemMore = ItemMore(8, 8),
        val showEvents: Boolean = false,
        val showCareerPlan: Boolean = false,
        var showInvitations: Boolean = false,
        var showBadges: Boolean = false
)
