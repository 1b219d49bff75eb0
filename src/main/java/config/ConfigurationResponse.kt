package config

import app.config.AppIntroPageConf
import app.config.AppNoSignUpInfo
import app.config.Banner
import app.config.CustomLabels
import app.config.CustomerTypeData
import app.config.Filter2
import app.config.GmfConfig
import app.config.HomeBanner
import app.config.InfoButton
import app.config.LoginOptions
import app.config.RegisterOptions
import app.config.TopBar
import app.config.UserParameter
import app.config.Version
import app.model.UserInterests
import com.google.gson.annotations.SerializedName

/**
 * Library configuration as /opac/api/v2/configuration returns it. Absent keys stay null.
 */
data class ConfigurationResponse(
    @SerializedName("version") val version: Version? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("theme") val theme: String? = null,
    @SerializedName("themata") val themata: HashMap<String, String>? = null,
    @SerializedName("themeFilter") val themeFilter: Filter2? = null,
    @SerializedName("logoText") val logoText: String? = null,
    @SerializedName("languages") val languages: List<String>? = null,
    @SerializedName("locale") val locale: String? = null,
    @SerializedName("allowSignUp") val allowSignUp: Boolean? = null,
    @SerializedName("multipleSignUp") val multipleSignUp: Boolean? = null,
    @SerializedName("renewCheckouts") val renewCheckouts: Boolean? = null,
    @SerializedName("customSignUp") val customSignUp: Boolean? = null,
    @SerializedName("customSignUpUrl") val customSignUpUrl: String? = null,
    @SerializedName("userParameters") val userParameters: List<UserParameter>? = null,
    @SerializedName("customLoginUrl") val customLoginUrl: String? = null,
    @SerializedName("customLogoutUrl") val customLogoutUrl: String? = null,
    @SerializedName("helpUrl") val helpUrl: String? = null,
    @SerializedName("bookClubUrl") val bookClubUrl: String? = null,
    @SerializedName("bookClubName") val bookClubName: String? = null,
    @SerializedName("showBookClubSection") val showBookClubSection: Boolean? = null,
    @SerializedName("firstLoginMessage") val firstLoginMessage: String? = null,
    @SerializedName("firstLoginType") val firstLoginType: String? = null,
    @SerializedName("loginMessage") val loginMessage: String? = null,
    @SerializedName("googleAnalytics") val googleAnalytics: String? = null,
    @SerializedName("consortium") val consortium: Boolean? = null,
    @SerializedName("showAcsmButton") val showAcsmButton: Boolean? = null,
    @SerializedName("showCopies") val showCopies: Boolean? = null,
    @SerializedName("showTotalCheckouts") val showTotalCheckouts: Boolean? = null,
    @SerializedName("showAvailabilityFilter") val showAvailabilityFilter: Boolean? = null,
    @SerializedName("showSocialIcons") val showSocialIcons: Boolean? = null,
    @SerializedName("showSubjectsPanel") val showSubjectsPanel: Boolean? = null,
    @SerializedName("showUserHistory") val showUserHistory: Boolean? = null,
    @SerializedName("showCareerPlanFeatures") val showCareerPlanFeatures: Boolean? = null,
    @SerializedName("showCareerPlanPositions") val showCareerPlanPositions: Boolean? = null,
    @SerializedName("showNewsBanner") val showNewsBanner: Boolean? = null,
    @SerializedName("showResourceTotalViews") val showResourceTotalViews: Boolean? = null,
    @SerializedName("showWikipediaLink") val showWikipediaLink: Boolean? = null,
    @SerializedName("showRegistrationBanner") val showRegistrationBanner: Boolean? = null,
    @SerializedName("showStatistics") val showStatistics: Boolean? = null,
    @SerializedName("showPurchaseSuggestions") val showPurchaseSuggestions: Boolean? = null,
    @SerializedName("showDesiderata") val showDesiderata: Boolean? = null,
    @SerializedName("showUserData") val showUserData: Int? = null,
    @SerializedName("bannerSlideTime") val bannerSlideTime: Int? = null,
    @SerializedName("showExtendedFooter") val showExtendedFooter: Boolean? = null,
    @SerializedName("showFadedBanner") val showFadedBanner: Boolean? = null,
    @SerializedName("banners") val banners: List<Banner>? = null,
    @SerializedName("infoButtons") val infoButtons: List<InfoButton>? = null,
    @SerializedName("homeFilter") val homeFilter: Filter2? = null,
    @SerializedName("homeBanner") val homeBanner: HomeBanner? = null,
    @SerializedName("topBar") val topBar: TopBar? = null,
    @SerializedName("showWelcome") val showWelcome: Boolean? = null,
    @SerializedName("appIntroPageConf") val appIntroPageConf: AppIntroPageConf? = null,
    @SerializedName("registerOptions") val registerOptions: List<RegisterOptions>? = null,
    @SerializedName("showTutors") val showTutors: Boolean? = null,
    @SerializedName("tutorsCentres") val tutorsCentres: List<String>? = null,
    @SerializedName("showForgotPassword") val showForgotPassword: Boolean? = null,
    @SerializedName("consortia") val consortia: Boolean? = null,
    @SerializedName("loginOptions") val loginOptions: List<LoginOptions>? = null,
    @SerializedName("nubePlayerUrl") val nubePlayerUrl: String? = null,
    @SerializedName("showReturnLoanButton") val showReturnLoanButton: Boolean? = null,
    @SerializedName("appNoSignUpInfo") val appNoSignUpInfo: AppNoSignUpInfo? = null,
    @SerializedName("termsUrlApps") val termsUrlApps: String? = null,
    @SerializedName("privatePolicyApps") val privatePolicyApps: String? = null,
    @SerializedName("showZendesk") val showZendesk: Boolean? = null,
    @SerializedName("showAvailableCopies") val showAvailableCopies: Boolean? = null,
    @SerializedName("showRecommendations") val showRecommendations: Boolean? = null,
    @SerializedName("showVisualizationHistory") val showVisualizationHistory: Boolean? = null,
    @SerializedName("showAccessibility") val showAccessibility: Boolean? = null,
    @SerializedName("showVirtualCard") val showVirtualCard: Boolean? = null,
    @SerializedName("helpUrlApps") val helpUrlApps: String? = null,
    @SerializedName("showInterestsForm") val showInterestsForm: Boolean? = null,
    @SerializedName("userInterests") val userInterests: UserInterests? = null,
    @SerializedName("customLabels") val customLabels: CustomLabels? = null,
    @SerializedName("showChallengeFeatures") val showChallengeFeatures: Boolean? = null,
    @SerializedName("gmfConfig") val gmfConfig: GmfConfig? = null,
    @SerializedName("showDeleteComments") val showDeleteComments: Boolean? = null,
    @SerializedName("solutionType") val solutionType: String? = null,
    @SerializedName("customerTypeData") val customerTypeData: CustomerTypeData? = null,
    @SerializedName("requireChangePassword") val requireChangePassword: Boolean? = null,
    @SerializedName("showExperiencesFeatures") val showExperiencesFeatures: Boolean? = null,
    @SerializedName("exploreExperiencesButtonLabel") val exploreExperiencesButtonLabel: String? = null,
    @SerializedName("maxNumberInvitations") val maxNumberInvitations: Int? = null,
    @SerializedName("showInviteGuestAccount") val showInviteGuestAccount: Boolean? = null,
    @SerializedName("inviteGuestAccountActive") val inviteGuestAccountActive: Boolean? = null,
    @SerializedName("urlApiGatewayQueryCep") val urlApiGatewayQueryCep: String? = null,
    @SerializedName("showHolds") val showHolds: Boolean? = null,
    @SerializedName("isRankingCenterVisible") val isRankingCenterVisible: Boolean? = null,
    @SerializedName("showReportIssueButton") val showReportIssueButton: Boolean? = null,
    @SerializedName("showEventsSection") val showEventsSection: Boolean? = null,
    @SerializedName("showExpireDateCollectionItem") val showExpireDateCollectionItem: Boolean? = null,
    @SerializedName("supportMessage") val supportMessage: String? = null,
    @SerializedName("ezProxyIp") val ezProxyIp: String? = null,
    @SerializedName("publicListCreationDisabled") val publicListCreationDisabled: Boolean? = null,
    @SerializedName("showFollowAuthor") val showFollowAuthor: Boolean? = null,
    @SerializedName("showActiveRecordsCarousel") val showActiveRecordsCarousel: Boolean? = null,
    @SerializedName("enableUserHistoryExport") val enableUserHistoryExport: Boolean? = null,
    @SerializedName("showOLEwarning") val showOLEwarning: Boolean? = null,
    /** The fields of the library's sign-up form, in order. */
    @SerializedName("signUpFields") val signUpFields: List<registration.SignupField>? = null
)
