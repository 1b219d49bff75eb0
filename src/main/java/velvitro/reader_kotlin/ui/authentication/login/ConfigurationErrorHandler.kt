package velvitro.reader_kotlin.ui.authentication.login

import config.Configuration
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits nothing, so a failed configuration load produces no value.
 */
class ConfigurationErrorHandler {
    suspend operator fun invoke(
        collector: FlowCollector<Configuration>,
        error: Throwable,
    ) {}
}
