/*
 * Holds one library's app settings in a single value: feature switches, URLs, labels, the theme
 * and nested option objects, most of which must be supplied at construction. Callers read the
 * plain fields directly, and a few methods give named readings of single fields. Two of those
 * methods, on the user-data code and the theme, work out a Boolean instead of passing a value
 * through. Because the class is Serializable through Java serialization, writing an instance out
 * needs every non-null nested value it holds to be serializable as well.
 */
package app.config

import app.model.UserInterests
import java.io.Serializable

/**
 * Being a data class, its equals, hashCode, toString and copy cover every constructor parameter.
 * customSignUpUrl is the only var, so changing it after construction changes the instance's
 * equality and hash, which matters if the instance sits in a hash-based collection. Only
 * showFollowAuthor (false) and signUpFields (an empty list) have defaults, so every other argument
 * must be given. The nullable types may be passed as null, and readers have to allow for that.
 */
data class Configuration2(
        val version: Version?,
        val title: String,
        val theme: String,
        val themata: HashMap<String, String>?,
        val themeFilter: Filter2?,
        val logoText: String,
        val languages: List<String>,
        val locale: String,
        val allowSignUp: Boolean,
        val multipleSignUp: Boolean,
        val renewCheckouts: Boolean,
        val customSignUp: Boolean,
        var customSignUpUrl: String,
        val userParameters: List<UserParameter>?,
        val customLoginUrl: String,
        val customLogoutUrl: String,
        val helpUrl: String,
        val bookClubUrl: String,
        val bookClubName: String,
        val showBookClubSection: Boolean,
        val firstLoginMessage: String,
        val firstLoginType: String,
        val loginMessage: String,
        val googleAnalytics: String,
        val consortium: Boolean,                // if true, the app is a consortium
        val showAcsmButton: Boolean,            // if true, the app will show the ACSM button
        val showCopies: Boolean,
        val showTotalCheckouts: Boolean,
        val showAvailabilityFilter: Boolean,
        val showSocialIcons: Boolean,
        val showSubjectsPanel: Boolean,
        val showUserHistory: Boolean,
        val showCareerPlanFeatures: Boolean,
        val showCareerPlanPositions: Boolean,
        val showNewsBanner: Boolean,
        val showResourceTotalViews: Boolean,
        val showWikipediaLink: Boolean,
        val showRegistrationBanner: Boolean,
        val showStatistics: Boolean,
        val showPurchaseSuggestions: Boolean,
        val showDesiderata: Boolean,
        val showUserData: Int,
        val bannerSlideTime: Int,
        val showExtendedFooter: Boolean,
        val showFadedBanner: Boolean,
        val banners: List<Banner>?,
        val infoButtons: List<InfoButton>?,
        val homeFilter: Filter2?,
        val homeBanner: HomeBanner?,
        val topBar: TopBar?,
        val showWelcome: Boolean,
        val appIntroPageConf: AppIntroPageConf?,
        val registerOptions: List<RegisterOptions>?,
        val showTutors: Boolean,
        val tutorsCentres: List<String>,
        val showForgotPassword: Boolean,
        val consortia: Boolean,
        val loginOptions: List<LoginOptions>,
        val nubePlayerUrl: String,
        val showReturnLoanButton: Boolean,
        val appNoSignUpInfo: AppNoSignUpInfo?,
        val termsUrlApps: String,
        val privatePolicyApps: String,
        val showZendesk: Boolean,
        val showAvailableCopies: Boolean,
        val showRecommendations: Boolean,
        val showVisualizationHistory: Boolean,
        val showAccessibility: Boolean,
        val showVirtualCard: Boolean,
        val helpUrlApps: String,
        val showInterestsForm: Boolean,
        val userInterests: UserInterests?,
        val customLabels: CustomLabels?,
        val showChallengeFeatures: Boolean,
        val gmfConfig: GmfConfig,
        val showDeleteComments: Boolean,
        val solutionType: String,
        val customerTypeData: CustomerTypeData,
        val requireChangePassword: Boolean,
        val showExperiencesFeatures: Boolean,
        val exploreExperiencesButtonLabel: String,
        val maxNumberInvitations: Int,
        val showInviteGuestAccount: Boolean,
        val inviteGuestAccountActive: Boolean,
        val urlApiGatewayQueryCep: String,
        val showHolds: Boolean,
        val isRankingCenterVisible: Boolean,
        val showReportIssueButton: Boolean,
        val showEventsSection: Boolean,
        val showExpireDateCollectionItem: Boolean,
        val supportMessage: String,
        val ezProxyIp: String,
        val publicListCreationDisabled: Boolean,
        val showFollowAuthor: Boolean = false,
        val showActiveRecordsCarousel: Boolean,
        val enableUserHistoryExport: Boolean,
        val showOLEwarning : Boolean,
        val signUpFields: List<registration.SignupField> = emptyList()

) : Serializable {


    /** The library's name for its learning experiences (empty: the app's own). */
    fun getLearningExperienceLabel(): String = exploreExperiencesButtonLabel

    /** True where patrons may report an issue with a title. */
    fun isReportEnabled(): Boolean = showReportIssueButton

    /**
     * True where a download asks the licence server first; a title lent elsewhere (in OLE) is
     * refused there, with its warning.
     */
    fun isLicenseCheckEnabled(): Boolean = showOLEwarning

    /** True where the library does not let patrons make their lists public. */
    fun isPublicListCreationDisabled(): Boolean = publicListCreationDisabled

    // Turns the numeric showUserData code into a flag: the codes 1, 4, 5 and 6 hide user data, and
    // any other value, including 0, 2, 3 or a negative number, shows it. For example, 4 gives
    // false and 2 gives true.
    fun isUserDataShown(): Boolean {
        return if (showUserData == 1 || showUserData == 5 || showUserData == 6 || showUserData == 4) {
            false
        } else {
            true
        }
    }

    fun isNonDefaultTheme(): Boolean {
        // An empty theme counts as non-default, and the comparison ignores case, so "" and "dark"
        // give true while "default" or "DEFAULT" give false. Surrounding spaces are not trimmed,
        // so " default" gives true.
        return theme.isEmpty() || !theme.equals("default", ignoreCase = true)
    }
}
