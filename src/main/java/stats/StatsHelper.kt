/*
 * Periodically samples playback details from a pluggable provider and turns them into statistics
 * records and last-position updates. A single-thread scheduled executor fires the runnables, but
 * each runnable only launches a main-scope coroutine, so repository work runs there rather than on
 * the executor thread. Until a provider is set, or whenever it returns null, every runnable
 * returns without doing anything.
 */
package stats

import app.config2.ReaderRepository
import app.config2.StatisticsRepository
import app.loans.LoanPosition
import app.statistics.StatisticsEntity
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.launch

class StatsHelper(
    private val statisticsRepository: StatisticsRepository,
    private val velvitroRepository: ReaderRepository
) {
    /**
     * Replaced on each start or restart; under the default policy, shutting down the old executor
     * cancels its periodic tasks.
     */
    private var executor: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
    private var provider: MediaInfoProvider? = null

    fun restart() {
        executor.shutdown()
        executor = Executors.newSingleThreadScheduledExecutor()

        // Runs all three tasks once, immediately, on the caller's thread instead of scheduling
        // them; the new executor is left idle.
        statisticsRunnable.run()
        lastPositionRunnable.run()
        statisticsSendRunnable.run()
    }

    fun setProvider(provider: MediaInfoProvider) {
        this.provider = provider
    }

    fun start() {
        executor.shutdown()
        executor = Executors.newSingleThreadScheduledExecutor()


        // Statistics are saved every 30 seconds and the last position every 10, both starting at
        // once.
        executor.scheduleAtFixedRate(
            statisticsRunnable,
            0,
            30,
            TimeUnit.SECONDS
        )

        executor.scheduleAtFixedRate(
            lastPositionRunnable,
            0,
            10,
            TimeUnit.SECONDS
        )

        // Called only after both tasks are scheduled; with no provider set this is skipped.
        provider?.onStarted()
    }

    fun stop() {
        executor.shutdown()
    }

    private val lastPositionRunnable = Runnable {
        MainScope().launch {


            val info = provider?.getMediaInfo() ?: return@launch

            val lastUsedMessage = "StatsHelper: send last used ${info.currentChapter} ${info.position}"

            // A snapshot at 0 percent sends nothing, so an unopened record produces no position
            // update.
            if (info.percentage > 0.0) {

                velvitroRepository.getLastPosition(info.recordId).flatMapConcat { loan ->

                    println("SyncLastMedia lastPositionRunnable ${info.currentChapter}")

                    // When the provider gives an empty player id, the record id is used as the
                    // target id; the payload below still carries the original, possibly empty,
                    // value.
                    var nubePlayerId = info.nubePlayerId
                    if (nubePlayerId.isEmpty()) {
                        nubePlayerId = info.recordId
                    }

                    val position = info.position
                    val recordId = info.recordId
                    // With no stored loan for the record, an empty string is sent as the loan
                    // record id.
                    val loanrecordId = loan?.recordId ?: ""
                    val loanPosition = LoanPosition(
                        recordId,
                        loanrecordId,
                        System.currentTimeMillis(),
                        position.toString(),
                        "${info.currentChapter}".toString(),
                        info.percentage
                    )

                    loanPosition.setNubePlayerId(info.nubePlayerId)
                    velvitroRepository.sendLastPosition(nubePlayerId, loanPosition, info.recordId)
                }.collect()
            }
        }
    }

    private val statisticsSendRunnable = Runnable {
        MainScope().launch {
            val info = provider?.getMediaInfo() ?: return@launch

            if (info.percentage > 0.0) {
                // Record ids containing "_FREE" are never counted, both here and in the periodic
                // save below.
                if (!info.recordId.contains("_FREE")) {
                    statisticsRepository.sendStatistics(
                        buildStatistics(info)
                    ).collect()
                }
            }
        }
    }

    private val statisticsRunnable = Runnable {
        MainScope().launch {
            val info = provider?.getMediaInfo() ?: return@launch

            if (info.percentage > 0.0) {
                if (!info.recordId.contains("_FREE")) {
                    statisticsRepository.saveStatistics(
                        buildStatistics(info)
                    )
                }
            }
        }
    }

    /**
     * Uses 0 and an empty string for the first two fields; isBook is always the inverse of
     * isAudio.
     */
    private fun buildStatistics(info: StatisticsMediaInfo): StatisticsEntity {
        return StatisticsEntity(
            0L,
            "",
            recordId = info.recordId,
            isAudio = info.isAudio,
            isBook = !info.isAudio,
            loanId = info.loanId,
            chapter = info.currentChapter.toString(),
            percentageRead = info.percentage,
            dateClose = info.dateClose,
            dateOpen = info.dateOpen
        )
    }

    /**
     * A snapshot of playback state taken at the moment a task runs.
     */
    data class StatisticsMediaInfo(
        val recordId: String,
        val loanId: String,
        val nubePlayerId: String,
        val position: Int,
        val percentage: Double,
        val currentChapter: Int,
        val dateOpen: Long,
        val dateClose: Long,
        val isAudio: Boolean
    )

    /**
     * getMediaInfo may return null to skip a tick.
     */
    interface MediaInfoProvider {
        fun getMediaInfo(): StatisticsMediaInfo?
        fun onStarted()
    }
}
