package app.config2

import app.data.DataSource
import app.data.UserSettings
import app.favorites.FavoriteInfo
import app.favorites.FavoriteRecord
import app.feed.model.FeedPage
import app.loans.RecordBook
import app.model.CheckoutLoan
import app.model.RootStatus
import challenge.ActiveChallenges
import java.io.File
import app.model.MenuItemsConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import playlist.PlaylistItem
import velvitro.reader.domain.ClientLibrary

/**
 * The library's catalogue as the app shows it: the home feed's carousels (kept in the settings
 * between loads) and its running challenges, a record by id and the items (issues, episodes) of a record, plus the app's
 * locale and the patron's library.
 */
class VelvitroRepository(
    private val remoteDataSource: DataSource,
    private val localDataSource: UserSettings
) {

    fun getLocale(): String = localDataSource.getLocale()

    /** The library server's address, which the loans' file addresses are relative to. */
    fun getBaseUrl(): String = localDataSource.getBaseUrl()

    /** A page of the patron's favourite titles, with how many there are. */
    fun getFavorites(page: Int, pageSize: Int): Flow<FavoriteInfo> =
        flow { emit(remoteDataSource.getFavorites(localDataSource.getUserId(), page, pageSize)) }.flowOn(Dispatchers.IO)

    /** Takes the titles off the patron's favourites; the favourites left are answered. */
    fun deleteFavorites(recordIds: List<String>): Flow<List<FavoriteRecord>> =
        flow { emit(recordIds.map { remoteDataSource.deleteFavorite(localDataSource.getUserId(), it) }.lastOrNull().orEmpty()) }.flowOn(Dispatchers.IO)

    /** Adds the title to the patron's favourites; the favourites are answered. */
    fun addFavorite(recordId: String): Flow<List<FavoriteRecord>> =
        flow { emit(remoteDataSource.addFavorite(localDataSource.getUserId(), recordId)) }.flowOn(Dispatchers.IO)

    fun deleteAllFavorites(): Flow<List<FavoriteRecord>> =
        flow { emit(remoteDataSource.deleteAllFavorites(localDataSource.getUserId())) }.flowOn(Dispatchers.IO)

    /** Asks the server to send the patron with this user id the way to a new password. */
    fun sendRecoverPassword(identifier: String): Flow<Unit> =
        flow { emit(remoteDataSource.sendRecoverPassword(identifier)) }.flowOn(Dispatchers.IO)

    /**
     * The stored carousels serve unless forceReload is set or none are stored yet; a load from the
     * server stores them again. The query is not sent: the server gives every carousel.
     */
    fun getPagedItems(page: Int, query: String, forceReload: Boolean): Flow<FeedPage> =
        flow {
            val catalogs = if (!forceReload && localDataSource.isCatalogLoaded()) {
                localDataSource.getCatalogs()
            } else {
                remoteDataSource.getCarrousel(localDataSource.getUserId(), localDataSource.getLocale())
            }
            emit(FeedPage(page, catalogs))
        }.flowOn(Dispatchers.IO)

    /** The library's running challenges: the one for everybody and the one assigned to the patron. */
    fun getActiveChallenges(): Flow<ActiveChallenges> =
        flow { emit(remoteDataSource.getAdminChallengesActive()) }.flowOn(Dispatchers.IO)

    fun getItemById(id: String): Flow<RecordBook> =
        flow { emit(remoteDataSource.getRecord(id)) }.flowOn(Dispatchers.IO)

    /** Borrows the record for the patron (from: where the loan is made from); format is the format asked for. */
    fun getRecordAccess(recordId: String, format: String?, from: String): Flow<CheckoutLoan> =
        flow { emit(remoteDataSource.checkoutLoan(recordId, null, from)) }.flowOn(Dispatchers.IO)

    /** Borrows the item itemId of the record (an issue of a periodical). */
    fun getRecordAccessWithId(recordId: String, itemId: String, format: String?, from: String): Flow<CheckoutLoan> =
        flow { emit(remoteDataSource.checkoutLoanRss(recordId, itemId, null, from)) }.flowOn(Dispatchers.IO)

    /** A page of the record's items: page is the offset, sizePage the page size. */
    fun getRecordList(recordId: String, page: Int, sizePage: Int): Flow<List<PlaylistItem>> =
        flow { emit(remoteDataSource.getRssItem(recordId, page, sizePage)) }.flowOn(Dispatchers.IO)

    /**
     * Whether the device is rooted: a superuser app installed, or an su binary on the system's
     * paths.
     */
    fun checkRootStatus(): RootStatus = when {
        File("/system/app/Superuser.apk").exists() -> RootStatus.SUPER_USER_APP_ROOTED
        SU_PATHS.any { File(it, "su").exists() } -> RootStatus.CAN_EXECUTE_COMMAND_SU
        else -> RootStatus.NOT_ROOTED
    }

    /**
     * The menu sections the stored configuration turns on; all off while no configuration is
     * stored. Settings are always offered.
     */
    fun getMenuItemsConfig(): Flow<MenuItemsConfig> =
        flow {
            val config = localDataSource.getConfiguration()
            emit(
                if (config == null) MenuItemsConfig(showSettings = true)
                else MenuItemsConfig(
                    showBookClub = config.showBookClubSection || config.showExperiencesFeatures,
                    showStatistics = config.showStatistics,
                    showHelp = config.helpUrlApps.isNotEmpty(),
                    showSettings = true,
                    showPurchaseSuggestion = config.showPurchaseSuggestions,
                    showIntroduction = config.appIntroPageConf != null,
                    showHold = config.showHolds,
                    showOnBoarding = config.showInterestsForm,
                    showChallenges = config.showChallengeFeatures,
                    showCareerPlan = config.showCareerPlanFeatures,
                    showInvitations = config.showInviteGuestAccount && config.inviteGuestAccountActive,
                    showBadges = !config.isRankingCenterVisible,
                    showGamification = config.isRankingCenterVisible,
                    showSupport = config.showZendesk || config.supportMessage.isNotEmpty()
                )
            )
        }.flowOn(Dispatchers.IO)

    /** The library the patron chose, as stored at the login from the server's list. */
    fun getClientLibraryFlow(): Flow<ClientLibrary> =
        flow { emit(localDataSource.getClientLibrary()) }.flowOn(Dispatchers.IO)

    private companion object {
        val SU_PATHS = listOf("/sbin", "/system/bin", "/system/xbin", "/system/sd/xbin", "/data/local/xbin", "/data/local/bin", "/su/bin")
    }
}
