package repository

import android.content.Context
import app.authors.AuthorProfile
import app.config2.RecordRepository
import app.config2.VelvitroRepository
import app.data.DataSource
import book.detail.subscriber.AddFavoriteSubscriber
import book.detail.subscriber.CarouselSubscriber
import book.detail.subscriber.CheckoutHoldSubscriber
import book.detail.subscriber.CoverImagesSubscriber
import book.detail.subscriber.FavoriteSubscriber
import book.detail.subscriber.LoadItemSubscriber
import book.detail.subscriber.PhysicalSubscriber
import book.detail.subscriber.PreviewSubscriber
import book.detail.subscriber.RateSubscriber
import book.detail.subscriber.RecordInfoSubscriber
import book.detail.subscriber.ReviewsSubscriber
import carousel.CarouselType
import hold.HoldInfo
import io.CopyStatus
import io.RecordDetailsInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mapper.toAuthorProfile
import model.RecordDetail
import network.ServiceFactory
import org.koin.java.KoinJavaComponent
import record.RecordAction
import record.RecordActionListener
import retrofit2.HttpException
import rx.Observable
import rx.Subscriber
import settings.LibrarySettings
import usecases.GetRecordAccess
import velvitro.reader.library.model.dao.enums.BookInfoFormat
import velvitro.reader.record.model.dao.Record

/**
 * The requests a title's detail makes, for Java callers: each runs on the server (the app's data
 * source and the library's Retrofit service) and hands its result or error on the main thread to
 * its subscriber (book.detail.subscriber), which tells the listener.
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

    /** Runs request as above, handing its result or error to the subscriber. */
    private fun <T> request(request: suspend () -> T, subscriber: Subscriber<in T>) =
        request(request, { subscriber.fail(it) }) { subscriber.take(it) }

    /** The result, to the subscriber (an error it throws on it goes to its onError). */
    private fun <T> Subscriber<in T>.take(result: T) = Observable.just(result).subscribe(this)

    private fun Subscriber<*>.fail(message: String?) = onError(Throwable(message))

    /** The message of the server's error ({"message": ...}) when it has one; none for other errors. */
    private fun Throwable.serverMessage(): String? {
        val body = (this as? HttpException)?.response()?.errorBody()?.string() ?: localizedMessage
        return body?.let { Regex("\"message\"\\s*:\\s*\"([^\"]*)\"").find(it)?.groupValues?.get(1) }
    }

    private suspend fun detail(recordId: String): RecordDetail =
        serviceFactory.retrofitService(session.getBaseUrl()).getRecordDetail(recordId)

    /**
     * The copies of the detail: a title with a free copy may be borrowed (no loan types); one
     * without, or one whose copies are physical (lent at the library), not (its formats as loan types).
     */
    private fun RecordDetail.copies() = RecordDetailsInfo(
        id = id, totalCopies = totalCopies, availableCopies = availableCopies, holdsCount = holdsCount,
        loanTypes = if ((availableCopies ?: 1) > 0 && formats.orEmpty().none { BookInfoFormat(it).isReadOnly }) emptyList()
            else formats.orEmpty(),
        availabilityDates = dates
    )

    /**
     * The title (of the issue or edition location, if any) with its copies; the patron's loans
     * are fetched first, so that the title's state knows them.
     */
    fun loadRecord(recordId: String, location: String?, listener: RecordActionListener) =
        request({
            coroutineScope {
                val patronLoans = async { loans.getRecordsByFilter(RecordRepository.FILTER_ALL).first() }
                detail(recordId).also { patronLoans.await() }
            }
        }, { listener.showLoadError() }) {
            listener.onRecordLoaded(it)
            RecordInfoSubscriber(listener).take(it.copies())
        }

    /** The title's copies again. */
    fun loadCopies(recordId: String, listener: RecordActionListener) =
        request({ detail(recordId).copies() }, RecordInfoSubscriber(listener))

    /** The copies of the title's issue of issueDate (yyyyMMdd); an error when there is none that day. */
    fun loadIssue(recordId: String, issueDate: String, listener: RecordActionListener) =
        request({ serviceFactory.retrofitService(session.getBaseUrl()).getRecordIssue(recordId, issueDate).copies() },
            RecordInfoSubscriber(listener))

    /** Borrows the title (its issue issueDate, if any); the patron's loans are then fetched again. */
    fun checkout(recordId: String, issueDate: String?, listener: RecordActionListener) =
        lend(recordId, listener) { dataSource.checkoutLoan(recordId, issueDate, FROM) }

    /** Borrows the periodical's (recordId's) RSS issue itemId; the patron's loans are then fetched again. */
    fun checkoutRss(recordId: String, itemId: String, listener: RecordActionListener) =
        lend(itemId, listener) {
            KoinJavaComponent.get<GetRecordAccess>(GetRecordAccess::class.java)(recordId, null, itemId, FROM).collect { }
        }

    /** Borrows loanId's title (borrow), fetches the patron's loan of it again and hands on its copies. */
    private fun lend(loanId: String, listener: RecordActionListener, borrow: suspend () -> Unit) {
        val subscriber = RecordInfoSubscriber(listener)
        request({
            borrow()
            loans.fetchRecord(loanId, true).collect { }
            detail(loanId).copies()
        }, { subscriber.fail(it) }) {
            listener.onLoanCompleted()
            subscriber.take(it)
        }
    }

    /**
     * Holds the title (the issue title, if given) for the patron, picked up at branch and told at
     * email; the names, the address add and notify are not sent.
     */
    @Suppress("UNUSED_PARAMETER")
    fun placeHold(
        recordId: String, firstName: String, secondName: String, email: String, branch: String, add: String,
        title: String?, notify: Boolean, listener: RecordActionListener
    ) = request({ HoldInfo(dataSource.requestHold(recordId, title, FROM).id) }, CheckoutHoldSubscriber(listener))

    /** The patron's state of a title held elsewhere: its copies again. */
    fun processHold(recordId: String, listener: RecordActionListener) = loadCopies(recordId, listener)

    /** The patron's loan of the title, fetched again before it is downloaded. */
    fun download(recordId: String, edition: String?, listener: RecordActionListener) =
        request({ loans.fetchRecord(recordId, true).collect { }; CopyStatus(ON_LOAN) }, LoadItemSubscriber(listener))

    fun downloadIssue(recordId: String, issueId: String, listener: RecordActionListener) =
        download(recordId + "_" + issueId, null, listener)

    /** Adds the title to the patron's list listId. */
    fun addToList(recordId: String, listId: String) =
        request({ dataSource.postRecordToList(session.getUserId(), listId.toInt(), recordId) }, {}) {}

    fun removeFromList(recordId: String, listId: String) =
        request({ dataSource.deleteRecordFromList(session.getUserId(), listId.toInt(), recordId.toInt()) }, {}) {}

    /** Adds the title to the patron's favourites, as the favourites screen's repository does (answering them, newest first). */
    fun addToFavorites(recordId: String, listener: RecordActionListener) =
        request({ favorites.addFavorite(recordId).first() }, FavoriteSubscriber(listener))

    /** Removes the title from the patron's favourites: the title's favourite in the answer (none once removed). */
    fun removeFromFavorites(recordId: String, listener: RecordActionListener) =
        request({ favorites.deleteFavorites(listOf(recordId)).first().firstOrNull { it.recordId == recordId } },
            AddFavoriteSubscriber(listener))

    /** Follows the title's author for the patron userId. */
    fun followAuthor(userId: String, author: String?, callback: FollowCallback) =
        request({ serviceFactory.followService(session.getBaseUrl()).postFollowAuthor(userId, author.orEmpty()) },
            { callback.onError(Throwable(it)) }) { callback.onSuccess(it.toAuthorProfile()) }

    fun unfollowAuthor(userId: String, author: String?, callback: UnfollowCallback) =
        request({ dataSource.unFollowAuthors(userId, listOfNotNull(author)) }, { callback.onError(Throwable(it)) }) {
            callback.onSuccess(it.firstOrNull() ?: AuthorProfile(author.orEmpty(), author.orEmpty(), userId, 0))
        }

    /** The title's physical copies, its issues by year and its lower levels, for the listener. */
    fun loadAvailability(recordId: String, listener: RecordActionListener) =
        request({ serviceFactory.retrofitService(session.getBaseUrl()).getAvailability(recordId) }, PhysicalSubscriber(listener))

    /** The title's reviews, then its ratings. */
    fun loadComments(recordId: String, listener: RecordActionListener) {
        val service = serviceFactory.reviewServices(session.getBaseUrl())
        request({ service.getComments(recordId).toBlocking().value() }, ReviewsSubscriber(listener))
        request({ service.getRecordRating(recordId).toBlocking().value() }, RateSubscriber(listener))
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
        request({ service.getRecommendations(recordId) }, CarouselSubscriber(listener, CarouselType.RECOMMENDATIONS))
        request({ service.getRelatedTitles(recordId) }, CarouselSubscriber(listener, CarouselType.RELATED_ITEMS))
    }

    /** The images of the title's subjects, for its gallery; none when they cannot be had. */
    fun loadCover(recordId: String, listener: RecordActionListener) =
        request({ serviceFactory.retrofitService(session.getBaseUrl()).getSubjectImages(recordId) },
            CoverImagesSubscriber(recordId, listener))

    /** The title (of the edition and issue, if any) on the library's web catalogue. */
    fun openRecordLink(recordId: String, edition: String?, issueId: String?, listener: RecordActionListener) =
        listener.showPreview(session.getBaseUrl() + "/opac/records/" + recordId +
            listOfNotNull(edition?.let { "edition=$it" }, issueId?.let { "issue=$it" }).joinToString("&", "?").removeSuffix("?"))

    fun openSeries(record: Record, seriesId: String?, listener: RecordActionListener) =
        openRecordLink(record.id, seriesId, null, listener)

    fun loadCollection(seriesId: String, listener: RecordActionListener) = openRecordLink(seriesId, null, null, listener)

    /** The address of the title's preview, which the listener shows. */
    fun loadPreview(recordId: String, listener: RecordActionListener) =
        request({ serviceFactory.retrofitService(session.getBaseUrl()).getPreview(recordId) }, PreviewSubscriber(listener))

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
