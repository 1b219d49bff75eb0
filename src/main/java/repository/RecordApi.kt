package repository

import android.content.Context
import app.authors.AuthorProfile
import app.config2.RecordRepository
import app.config2.VelvitroRepository
import app.data.DataSource
import book.detail.subscriber.PhysicalSubscriber
import carousel.CarouselType
import io.CopyStatus
import io.RecordDetailsInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mapper.toAuthorProfile
import model.RecordDetail
import network.ServiceFactory
import org.koin.java.KoinJavaComponent
import record.RecordAction
import record.RecordActionListener
import retrofit2.HttpException
import settings.LibrarySettings
import usecases.GetRecordAccess
import velvitro.reader.record.model.dao.Record

/**
 * The requests a title's detail makes, for Java callers: each runs on the server (the app's data
 * source and the library's Retrofit service) and tells the listener its result on the main thread.
 */
class RecordApi(@Suppress("UNUSED_PARAMETER") context: Context) {

    private val dataSource: DataSource by KoinJavaComponent.inject(DataSource::class.java)
    private val serviceFactory: ServiceFactory by KoinJavaComponent.inject(ServiceFactory::class.java)
    private val session: LibrarySettings by KoinJavaComponent.inject(LibrarySettings::class.java)
    private val loans: RecordRepository by KoinJavaComponent.inject(RecordRepository::class.java)
    private val favorites: VelvitroRepository by KoinJavaComponent.inject(VelvitroRepository::class.java)

    /** Runs request off the main thread, then result (or error with the server's message) on it. */
    private fun <T> request(request: suspend () -> T, error: (String?) -> Unit, result: (T) -> Unit) {
        CoroutineScope(Dispatchers.Main).launch {
            val outcome = runCatching { withContext(Dispatchers.IO) { request() } }
            outcome.onSuccess(result).onFailure { error(it.serverMessage()) }
        }
    }

    /** The message of the server's error ({"message": ...}) when it has one. */
    private fun Throwable.serverMessage(): String? {
        val body = (this as? HttpException)?.response()?.errorBody()?.string() ?: localizedMessage
        return body?.let { Regex("\"message\"\\s*:\\s*\"([^\"]*)\"").find(it)?.groupValues?.get(1) } ?: body
    }

    private suspend fun detail(recordId: String): RecordDetail =
        serviceFactory.retrofitService(session.getBaseUrl()).getRecordDetail(recordId)

    /**
     * The copies of the detail: a title with a free copy may be borrowed (no loan types), one
     * without only held (its formats as loan types).
     */
    private fun RecordDetail.copies() = RecordDetailsInfo(
        id = id, totalCopies = totalCopies, availableCopies = availableCopies, holdsCount = holdsCount,
        loanTypes = if ((availableCopies ?: 1) > 0) emptyList() else formats.orEmpty(),
        availabilityDates = dates
    )

    /**
     * The title (of the issue or edition location, if any) with its copies; the patron's loans
     * are fetched first, so that the title's state knows them.
     */
    fun loadRecord(recordId: String, location: String?, listener: RecordActionListener) =
        request({
            coroutineScope {
                val patronLoans = async { loans.getRecordsByFilter(RecordRepository.FILTER_ALL).collect { } }
                detail(recordId).also { patronLoans.await() }
            }
        }, { listener.showLoadError() }) {
            listener.onRecordLoaded(it)
            listener.showRecordInfo(it.copies(), false)
        }

    /** The title's copies again. */
    fun loadCopies(recordId: String, listener: RecordActionListener) =
        request({ detail(recordId) }, { listener.showError(it, RecordAction.RECORD_INFO) }) {
            listener.showRecordInfo(it.copies(), false)
        }

    /** The copies of the title's issue of issueDate (yyyyMMdd); an error when there is none that day. */
    fun loadIssue(recordId: String, issueDate: String, listener: RecordActionListener) =
        request({ serviceFactory.retrofitService(session.getBaseUrl()).getRecordIssue(recordId, issueDate) },
            { listener.showError(it, RecordAction.RECORD_INFO) }) { listener.showRecordInfo(it.copies(), false) }

    /** Borrows the title (its issue issueDate, if any); the patron's loans are then fetched again. */
    fun checkout(recordId: String, issueDate: String?, listener: RecordActionListener) =
        request({
            dataSource.checkoutLoan(recordId, issueDate, FROM)
            loans.fetchRecord(recordId, true).collect { }
            detail(recordId)
        }, { listener.showError(it, RecordAction.RECORD_INFO) }) {
            listener.onLoanCompleted()
            listener.showRecordInfo(it.copies(), false)
        }

    /** Borrows the periodical's (recordId's) RSS issue itemId; the patron's loans are then fetched again. */
    fun checkoutRss(recordId: String, itemId: String, listener: RecordActionListener) =
        request({
            KoinJavaComponent.get<GetRecordAccess>(GetRecordAccess::class.java)(recordId, null, itemId, FROM).collect { }
            loans.fetchRecord(itemId, true).collect { }
            detail(itemId)
        }, { listener.showError(it, RecordAction.RECORD_INFO) }) {
            listener.onLoanCompleted()
            listener.showRecordInfo(it.copies(), false)
        }

    /**
     * Holds the title (the issue title, if given) for the patron, picked up at branch and told at
     * email; the names, the address add and notify are not sent.
     */
    @Suppress("UNUSED_PARAMETER")
    fun placeHold(
        recordId: String, firstName: String, secondName: String, email: String, branch: String, add: String,
        title: String?, notify: Boolean, listener: RecordActionListener
    ) = request({ dataSource.requestHold(recordId, title, FROM) }, { listener.showError(it, RecordAction.CHECKOUT_HOLD) }) {
        listener.onActionCompleted(RecordAction.CHECKOUT_HOLD)
    }

    /** The patron's state of a title held elsewhere: its copies again. */
    fun processHold(recordId: String, listener: RecordActionListener) = loadCopies(recordId, listener)

    /** The patron's loan of the title, fetched again before it is downloaded. */
    fun download(recordId: String, edition: String?, listener: RecordActionListener) =
        request({ loans.fetchRecord(recordId, true).collect { } }, { listener.showError(it, RecordAction.RECORD_INFO) }) {
            listener.showCopyStatus(recordId, CopyStatus(ON_LOAN))
        }

    fun downloadIssue(recordId: String, issueId: String, listener: RecordActionListener) =
        download(recordId + "_" + issueId, null, listener)

    /** Adds the title to the patron's list listId. */
    fun addToList(recordId: String, listId: String) =
        request({ dataSource.postRecordToList(session.getUserId(), listId.toInt(), recordId) }, {}) {}

    fun removeFromList(recordId: String, listId: String) =
        request({ dataSource.deleteRecordFromList(session.getUserId(), listId.toInt(), recordId.toInt()) }, {}) {}

    /** Adds the title to the patron's favourites, as the favourites screen's repository does. */
    fun addToFavorites(recordId: String, listener: RecordActionListener) =
        request({ favorites.addFavorite(recordId).collect { } }, { listener.showError(it, RecordAction.FAVORITE) }) {
            listener.onActionCompleted(RecordAction.FAVORITE)
        }

    /** Removes the title from the patron's favourites. */
    fun removeFromFavorites(recordId: String, listener: RecordActionListener) =
        request({ favorites.deleteFavorites(listOf(recordId)).collect { } }, { listener.showError(it, RecordAction.FAVORITE) }) {
            listener.onActionCompleted(RecordAction.FAVORITE)
        }

    /** Follows the title's author for the patron userId. */
    fun followAuthor(userId: String, author: String?, callback: FollowCallback) =
        request({ serviceFactory.followService(session.getBaseUrl()).postFollowAuthor(userId, author.orEmpty()) },
            { callback.onError(Throwable(it)) }) { callback.onSuccess(it.toAuthorProfile()) }

    fun unfollowAuthor(userId: String, author: String?, callback: UnfollowCallback) =
        request({ dataSource.unFollowAuthors(userId, listOfNotNull(author)) }, { callback.onError(Throwable(it)) }) {
            callback.onSuccess(it.firstOrNull() ?: AuthorProfile(author.orEmpty(), author.orEmpty(), userId, 0))
        }

    /** The title's physical copies, its issues by year and its lower levels, for the listener. */
    fun loadAvailability(recordId: String, listener: RecordActionListener) {
        val subscriber = PhysicalSubscriber(listener)
        request({ serviceFactory.retrofitService(session.getBaseUrl()).getAvailability(recordId) },
            { subscriber.onError(Throwable(it)) }, subscriber::onNext)
    }

    /** The title's reviews, then its ratings. */
    fun loadComments(recordId: String, listener: RecordActionListener) {
        val service = serviceFactory.reviewServices(session.getBaseUrl())
        request({ service.getComments(recordId).toBlocking().value() }, { listener.showError(it, RecordAction.REVIEW) }) {
            listener.onReviewsLoaded(it)
        }
        request({ service.getRecordRating(recordId).toBlocking().value() }, { listener.showError(it, RecordAction.REVIEW) }) {
            listener.onRateLoaded(it)
        }
    }

    /** The periodical's latest RSS items (the first page of them). */
    fun loadRssItems(recordId: String, listener: RecordActionListener) {
        val service = serviceFactory.retrofitService(session.getBaseUrl())
        request({ service.getRssItems(recordId, 0, RSS_LATEST) }, { listener.showError(it, RecordAction.CAROUSEL) }) {
            listener.onRssItemsLoaded(it)
        }
    }

    /** The carousels of the title's detail: the patron's recommendations, then the titles like it. */
    fun loadCarousels(recordId: String, listener: RecordActionListener) {
        val service = serviceFactory.retrofitService(session.getBaseUrl())
        request({ service.getRecommendations(recordId) }, { listener.showError(it, RecordAction.CAROUSEL) }) {
            listener.showCarousel(it, CarouselType.RECOMMENDATIONS)
        }
        request({ service.getRelatedTitles(recordId) }, { listener.showError(it, RecordAction.CAROUSEL) }) {
            listener.showCarousel(it, CarouselType.RELATED_ITEMS)
        }
    }

    /** The images of the title's subjects, for its gallery; none when they cannot be had. */
    fun loadCover(recordId: String, listener: RecordActionListener) =
        request({ serviceFactory.retrofitService(session.getBaseUrl()).getSubjectImages(recordId) }, {}) {
            listener.showCoverImages(it)
        }

    /** The title (of the edition and issue, if any) on the library's web catalogue. */
    fun openRecordLink(recordId: String, edition: String?, issueId: String?, listener: RecordActionListener) =
        listener.showPreview(session.getBaseUrl() + "/opac/records/" + recordId +
            listOfNotNull(edition?.let { "edition=$it" }, issueId?.let { "issue=$it" }).joinToString("&", "?").removeSuffix("?"))

    fun openSeries(record: Record, seriesId: String?, listener: RecordActionListener) =
        openRecordLink(record.id, seriesId, null, listener)

    fun loadCollection(seriesId: String, listener: RecordActionListener) = openRecordLink(seriesId, null, null, listener)

    /** The address of the title's preview, which the listener shows. */
    fun loadPreview(recordId: String, listener: RecordActionListener) =
        request({ serviceFactory.retrofitService(session.getBaseUrl()).getPreview(recordId) },
            { listener.showError(it, RecordAction.PREVIEW) }) { listener.showPreview(it.url) }

    /** Whether a patron is logged in. */
    fun hasSession(): Boolean = session.getUserId().isNotEmpty()

    companion object {
        /** Where the app's requests are said to come from. */
        private const val FROM = "APP"
        private const val ON_LOAN = "ON_LOAN"
        /** How many of a periodical's latest RSS items its detail shows. */
        private const val RSS_LATEST = 10
    }
}
