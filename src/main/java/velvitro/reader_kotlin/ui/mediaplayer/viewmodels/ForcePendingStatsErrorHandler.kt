package velvitro.reader_kotlin.ui.mediaplayer.viewmodels

import kotlinx.coroutines.flow.FlowCollector

// Swallows any error raised while forcing pending stats to be sent.
internal class ForcePendingStatsErrorHandler: suspend (FlowCollector<Unit>, Throwable) -> Unit {
    /**
     * Returning without emitting or rethrowing lets the flow complete normally.
     */
    override suspend fun invoke(p1: FlowCollector<Unit>, p2: Throwable) {
    }
}
