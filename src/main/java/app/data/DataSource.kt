/*
 * Every member suspends, so it is called from a coroutine; the repositories shown wrap each call
 * in a flow moved to Dispatchers.IO. Some members take the patron's id as an argument, which the
 * repositories read from the user settings, while others take no user at all. Members whose return
 * type is nullable can answer null, so callers must handle the absent case.
 */
package app.data

import app.authors.AuthorProfile
import app.bookmarks.LocalBookmark
import app.careerplan.CareerPlan
import responses.PostalCodeResponse
import app.careerplan.CareerPlanHistoryItem
import app.config.BookClubConfig
import app.config.Configuration2
import app.device.Device
import app.device.RegistrationDevice
import app.favorites.FavoriteInfo
import app.favorites.FavoriteRecord
import app.invitations.Invitation
import app.library.model.FooterResponse
import app.loans.Annotation
import app.loans.Bookmark
import app.loans.LoanRecord
import app.loans.Playlist
import app.loans.RecordBook
import app.loans.RecordBookInfo
import app.loans.RecordMediaInfo
import app.loans.RecordProgress
import app.model.CatalogModel
import app.model.CatalogRecord
import app.model.CheckoutLoan
import app.model.EbookStatistics
import app.model.Hold
import app.model.Notification
import app.model.PurchaseSuggestion
import app.model.RecordHistory
import app.model.UserList
import app.onboarding.model.OnboardingResponse
import app.skills.model.SkillDetail
import app.statistics.StatisticsEntity
import app.usergroup.model.UserGroups
import bookclub.BookClubItem
import challenge.ActiveChallenges
import challenge.DailyChallenge
import challenge.MonthlyChallenge
import challenge.PersonalChallenges
import challenges.ChallengesHistory
import content.ExternalLink
import domain.ActivityItem
import domain.BookItem
import domain.RankingList
import events.EventsCalendar
import lists.ListRecord
import playlist.PlaylistItem
import profile.UserPicture
import search.SearchGroup
import statistics.Statistics
import velvitro.reader.domain.ClientLibrary
import velvitro.reader.domain.login.UserInfo
import okhttp3.MultipartBody

/**
 * The library's server as the repositories see it: each member calls the server through the
 * Retrofit services (RetrofitDataSource) and returns domain models.
 */
interface DataSource {

    suspend fun deleteNotifications(ids: List<String>): Boolean

    /**
     * The logins differ by input: loginExternal takes a session map and a String authType,
     * loginOTK a nullable Int authType and host, and loginRemote a token; each answers UserInfo.
     */
    suspend fun loginExternal(baseUrl: String, client: String, session: Map<String, String>, clientKey: String?, authType: String, service: String?): UserInfo

    suspend fun getBookmarks(baseUrl: String, libraryId: String, bookId: String): List<Bookmark>

    /**
     * The return is nullable, so this may give no loan back.
     */
    suspend fun returnCheckoutLoan(libraryId: Int, bookId: String): CheckoutLoan?

    suspend fun putDeleteAccount(id: String): UserInfo

    suspend fun getLoansRecords(authId: String): List<LoanRecord>

    /**
     * Can answer null instead of the list.
     */
    suspend fun deleteUnFollowUserList(id: String, user: Int): UserList?

    suspend fun updatePassword(password: String, currentPassword: String, userId: String, sessionId: String?)

    /**
     * The session text is nullable, so callers must handle its absence.
     */
    suspend fun getFindAwaySession(findAwayId: String): String?

    suspend fun loginOTK(client: String, clientKey: String, service: String?, host: String?, authType: Int?): UserInfo

    /**
     * The updated device may be null, unlike the Device that activateDevice always answers.
     */
    suspend fun updateActivatedDevice(baseUrl: String, deviceInfo: Device): Device?

    suspend fun postUserList(id: String, userListName: String, userListDescription: String, priority: Boolean): UserList

    suspend fun loginRemote(client: String, clientKey: String, service: String, token: String, host: String?): UserInfo

    suspend fun postShowRecommendations(showRecommendations: Boolean)

    /**
     * UserRepository.checkDevice passes the patron's user id as code; when the answered device is
     * active its id is stored as the activation id, otherwise empty text is stored there.
     */
    suspend fun activateDevice(code: String, device: Device): Device

    /**
     * issueDate may be null.
     */
    suspend fun requestHold(recordId: String, issueDate: String?, requestFrom: String): Hold

    suspend fun postAutoAcceptHolds(enable: Boolean)

    /**
     * Called by VelvitroRepository.getActiveChallenges with no patron id.
     */
    suspend fun getAdminChallengesActive(): ActiveChallenges

    suspend fun postExternalLink2(externalLink: ExternalLink): Boolean

    suspend fun getChallengesHistory(page: Int, size: Int): ChallengesHistory

    /**
     * May answer null instead of the stored bookmark.
     */
    suspend fun postBookmark(bookmark: Bookmark): Bookmark?

    suspend fun sendEvent(message: StatisticsEntity): Boolean

    suspend fun getEventsCalendar(dateFrom: String, dateTo: String): EventsCalendar

    suspend fun updateRetrieveToken(id: String): Boolean

    suspend fun getExportHistory(email: String): Boolean

    suspend fun updateToken()

    /**
     * Called by VelvitroRepository.getItemById with the id unchanged.
     */
    suspend fun getRecord(recordId: String): RecordBook

    suspend fun getVideoStatistics(checkoutId: String): Statistics

    suspend fun putUserList(patronId: String, listId: Int, listName: String, listDescription: String, selectedCoverIdx: Int, privateList: Boolean): UserList

    /**
     * oauthToken may be null, and the loan is named by its numeric checkoutId.
     */
    suspend fun renewLoan(oauthToken: String?, patronId: String, checkoutId: Int): LoanRecord

    /**
     * This overload takes no base address and may answer null, while the one with baseUrl always
     * answers a bookmark.
     */
    suspend fun deleteBookmark(bookmark: Bookmark): Bookmark?

    suspend fun getScoreDetails(patronId: String, recordId: String): List<ActivityItem>

    suspend fun deleteAnnotation(annotation: Annotation)

    suspend fun getCustomURL(libraryId: String, url: String): String

    suspend fun getHTMLFiles(libraryId: String, url: String): Map<String, Any?>

    suspend fun getLoanById(checkoutId: String, patronId: String): LoanRecord

    suspend fun getScormStatistics(checkoutId: String): Statistics

    suspend fun getFollowedUserLists(patronId: String, page: Int, pageSize: Int): List<UserList>

    /**
     * VelvitroRepository.getRecordAccessWithId calls this with null as issueDate.
     */
    suspend fun checkoutLoanRss(recordId: String, libraryId: String, issueDate: String?, from: String): CheckoutLoan

    /**
     * VelvitroRepository.deleteAllFavorites passes the patron's id from the settings.
     */
    suspend fun deleteAllFavorites(patronId: String): List<FavoriteRecord>

    /**
     * UserRepository.deletePicture passes the patron's id from the settings.
     */
    suspend fun deletePatronUserPicture(patronId: String)

    /** Uploads the patron's new profile picture. */
    suspend fun postPatronUserPicture(patronId: String, picture: MultipartBody.Part)

    /** Saves the patron's personal data (name and email) on the server. */
    suspend fun postUserData(userId: String, name: String, email: String)

    suspend fun deletePurchaseSuggestion(purchaseId: String, recordId: Int): PurchaseSuggestion

    suspend fun deleteRecordFromList(userId: String, listId: Int, recordId: Int): ListRecord

    suspend fun deleteUserList(userId: String, listId: Int): UserList

    /**
     * VelvitroRepository.sendRecoverPassword passes its identifier argument here as email.
     */
    suspend fun sendRecoverPassword(email: String)

    suspend fun skipResponse(msgId: String)

    suspend fun updatePatronPassword(user: String, password: String)

    /**
     * VelvitroRepository.getRecordList passes its page as pageCount and its sizePage as pageSize.
     */
    suspend fun getRssItem(id: String, pageCount: Int, pageSize: Int): List<PlaylistItem>

    suspend fun forwardInvitation(id: Int): Boolean

    suspend fun unFollowAuthors(user: String, authorIds: List<String>): List<AuthorProfile>

    suspend fun postRecordToList(user: String, listId: Int, recordId: String): ListRecord

    suspend fun getActivatedDevices(user: String): List<Device>

    suspend fun getAnnotationsFromBookId(user: String, lib: String, rh: String): List<Annotation>

    suspend fun getBadges(user: String): List<BookItem>

    suspend fun getBookClubCarousel(user: String): List<BookClubItem>

    suspend fun getBookClubUrl(userId: String, shortName: String,): String

    /**
     * Takes no patron id; its items are the type that CareerPlanHistory.toCareerPlanHistory
     * builds.
     */
    suspend fun getCareerPlanHistory(): List<CareerPlanHistoryItem>

    /**
     * VelvitroRepository.getPagedItems passes the patron's id first and the app's locale as
     * carrusel.
     */
    suspend fun getCarrousel(external_user_id: String, carrusel: String): List<CatalogModel>

    suspend fun getCertificateSigned(courseID: String): String

    /**
     * May answer null; when present it is the domain CareerPlan that toCareerPlan builds.
     */
    suspend fun getCurrentCareerPlan(): CareerPlan?

    suspend fun getFavorites(sortBy: String, page: Int, pageSize: Int,): FavoriteInfo

    suspend fun getJalroDex(external_user_id: String): List<AuthorProfile>

    suspend fun getInvitations(): List<Invitation>

    /**
     * formatReference is a list, so several formats can be asked for in one call; the answer holds
     * LocalBookmark, the type toLocalBookmark builds.
     */
    suspend fun getLastReading(externalUserId: String, externalReferenceId: String, formatReference: List<String>,): List<LocalBookmark>

    suspend fun getList(listId: Int): UserList

    /**
     * Answers a map of String keys to Float values, paged by page and pageSize.
     */
    suspend fun getProgress(page: Int, pageSize: Int,): HashMap<String, Float>

    suspend fun getRecordMediaInfo(recordId: String, format: String, origin: String,): List<RecordMediaInfo>

    suspend fun getSearchByFilter(pageSize: Int, offset: Int, term: String, keyLocation: String, catalogueSelected: Boolean, acceptSuggestions: Boolean, lang: String, orderDate: Boolean, orderAlfa: Int,): SearchGroup

    suspend fun getUserGroups(userId: String): UserGroups

    /**
     * The map values are nullable, so a key may map to no ranking list.
     */
    suspend fun getRanking(bibliotecaCodigo: String): HashMap<String, RankingList?>

    suspend fun getUserPicture(userId: String): UserPicture

    suspend fun getSkillDetail(skillCode: String): SkillDetail

    suspend fun getUserInfo(token: String): UserInfo

    /**
     * getUserLists pages one user's lists by from and size, and getPublicLists, just below, takes
     * the same paging without a user.
     */
    suspend fun getUserLists(userId: String, from: Int, size: Int): List<UserList>
    suspend fun getPublicLists(from: Int, size: Int): List<UserList>

    suspend fun getAudioStatistics(userId: String): Statistics

    suspend fun getUserHistoryList(from: Int, size: Int): List<RecordHistory>

    /** Hides the record (of the given type) from the patron's history. */
    suspend fun putHideItem(recordId: String, type: String)

    /**
     * userId is nullable, so the call can be made without a patron.
     */
    suspend fun getLearningExperiencesAssociated(userId: String?, expId: String): List<CatalogRecord>

    suspend fun getPurchaseSuggestions(userId: String): List<PurchaseSuggestion>

    /**
     * Both paging arguments are nullable.
     */
    suspend fun getHolds(page: Int?, pageSize: Int?): List<Hold>

    suspend fun cancelHolds(holdId: String): Hold

    suspend fun deleteBookmark(baseUrl: String, bookmark: Bookmark): Bookmark

    suspend fun postNotificationRead(ids: List<String>): Boolean

    /**
     * VelvitroRepository.getRecordAccess passes null as issueDate and its from value unchanged.
     */
    suspend fun checkoutLoan(recordId: String, issueDate: String?, from: String): CheckoutLoan

    /**
     * VelvitroRepository.deleteFavorites calls this once per title, with the patron's id first and
     * the title's id second, and keeps only the last answer; with no titles it answers an empty
     * list without calling.
     */
    suspend fun deleteFavorite(recordId: String, favoriteId: String): List<FavoriteRecord>

    /** Adds the title to the patron's favourites; the favourites are answered. */
    suspend fun addFavorite(patronId: String, recordId: String): List<FavoriteRecord>

    suspend fun sendInvitations(guestEmails: List<String>): List<Invitation>

    suspend fun getPersonalChallengesActive(): PersonalChallenges

    suspend fun logout()

    suspend fun getNotificationsUnread(): List<Notification>

    suspend fun getClientLibraries(patronId: String): List<ClientLibrary>

    /**
     * Answers a RecordProgress, the same type it was given.
     */
    suspend fun postLastListening(patronId: String, lastListening: RecordProgress): RecordProgress

    suspend fun addMonthChallenge(goal: Int, replace: Boolean): MonthlyChallenge

    suspend fun notifyValidateCode(code: String)

    suspend fun signUp(fields: Map<String, String>)

    suspend fun checkPostalCode(url: String, postalCode: String): PostalCodeResponse

    suspend fun getNotifications(page: Int, size: Int): List<Notification>

    suspend fun postResponse(userId: String, answers: List<OnboardingResponse>)

    suspend fun getFindAwayDataInfo(recordId: String): Playlist?

    suspend fun getBookClubConfiguration(id: String): BookClubConfig

    suspend fun postFollowUserList(userId: String, listId: Int): UserList?

    suspend fun postAnnotation(annotation: Annotation, userId: String, token: String): Boolean

    suspend fun getFooter(id: String): List<FooterResponse>

    /**
     * There are two ways to get the configuration: getConfigurationByUrl takes a path, a nullable
     * session id and a base address, while getConfiguration takes the locale and a session.
     */
    suspend fun getConfigurationByUrl(path: String, sessionId: String?, baseUrl: String): Configuration2

    /**
     * issueDate may be null.
     */
    suspend fun getRecordInfo(recordID: String, issueDate: String?): RecordBookInfo

    suspend fun getLastListening(userId: String, patronId: String, id: String): RecordProgress

    suspend fun postLastUses2(progress: RecordProgress)

    suspend fun postTermsAccepted(accepted: Boolean, userId: String)

    suspend fun postLocale(locale: String)

    suspend fun postLastMedia(progress: RecordProgress)

    suspend fun addDailyChallenge(goal: Int, replace: Boolean): DailyChallenge

    suspend fun getConfiguration(locale: String, session: String): Configuration2

    /**
     * The values are nullable, so a record id may map to no time; since is a Long.
     */
    suspend fun getConsumptionTime(recordIdList: List<String>, since: Long): HashMap<String, Long?>

    suspend fun getSectionBookClubUrl(sectionReference: String, languageUrl: String): String

    suspend fun registerDevice(device: RegistrationDevice)

    suspend fun getExternalLoginUrl(libraryId: String, externalAuthority: String, callbackUrl: String, redirectUrl: String): String

    suspend fun getEbookStatistics(reference: String): EbookStatistics

    suspend fun sendBookmark(url: String, bookmark: Bookmark): Bookmark

    suspend fun getOnboardingResponse(loanId: String): List<OnboardingResponse>

    suspend fun deletePersonalChallenge(daily: Boolean): Boolean

    suspend fun unFollowAllAuthors(libraryPath: String): List<AuthorProfile>

    /**
     * An overload of getBookClubUrl that takes only a token, beside the one with a user id and a
     * short name.
     */
    suspend fun getBookClubUrl(token: String): String
}
