package reading

import app.config2.ReadingRepository
import app.config2.VelvitroRepository
import app.loans.LoanRecord
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.util.concurrent.ConcurrentHashMap

/**
 * The queue of the loans' downloads: one file at a time, in the order asked; each title's state
 * (waiting, its progress, done, failed) can be followed, and a download cancelled. One queue
 * for the app (a single).
 */
class DownloadQueueUseCase(
    private val repository: ReadingRepository,
    private val velvitroRepository: VelvitroRepository
) {

    /** A download's state: its bytes read of the whole (-1 unknown) until done or failed. */
    data class DownloadState(val read: Long = 0, val total: Long = -1, val done: Boolean = false, val failed: Boolean = false)

    private val states = MutableStateFlow<Map<String, DownloadState>>(emptyMap())
    private val jobs = ConcurrentHashMap<String, Job>()

    @OptIn(ExperimentalCoroutinesApi::class)
    private val worker = CoroutineScope(SupervisorJob() + Dispatchers.IO.limitedParallelism(1))

    val downloads: StateFlow<Map<String, DownloadState>> get() = states

    /** Queues the loan's file (an ePub or a PDF), with its licence when it is protected. */
    fun enqueue(loan: LoanRecord, licence: String?) {
        val recordId = loan.recordId
        val extension = extension(loan)
        val url = velvitroRepository.getBaseUrl().trimEnd('/') + "/" + loan.downloadUrl.trimStart('/')
        jobs.remove(recordId)?.cancel()
        setState(recordId, DownloadState())
        jobs[recordId] = worker.launch {
            try {
                repository.download(recordId, url, extension, licence) { read, total -> setState(recordId, DownloadState(read, total)) }
                setState(recordId, states.value[recordId]!!.copy(done = true))
            } catch (cancelled: CancellationException) {
                throw cancelled
            } catch (error: Exception) {
                setState(recordId, DownloadState(failed = true))
            } finally {
                jobs.remove(recordId, coroutineContext[Job]!!)
            }
        }
    }

    /** Stops the title's download (or takes it out of the queue) and drops what it had written. */
    fun cancel(loan: LoanRecord) {
        jobs.remove(loan.recordId)?.cancel()
        states.update { it - loan.recordId }
        repository.discard(loan.recordId, extension(loan))
    }

    /** Whether the loan's file is already on the device. */
    fun isDownloaded(loan: LoanRecord) = repository.isDownloaded(loan.recordId, extension(loan))

    private fun extension(loan: LoanRecord) = if (loan.isPdf) "pdf" else "epub"

    private fun setState(recordId: String, state: DownloadState) = states.update { it + (recordId to state) }
}
