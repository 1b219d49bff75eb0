package velvitro.reader_kotlin.ui.mediaplayer.viewmodels

import kotlinx.coroutines.flow.FlowCollector

// Collects the force-pending-stats flow and discards every value.
internal object ForcePendingStatsSink: FlowCollector<Unit> {
    /**
     * Emitted values are Unit, so collecting only drives the flow.
     */
    override suspend fun emit(value: Unit) = Unit
}
