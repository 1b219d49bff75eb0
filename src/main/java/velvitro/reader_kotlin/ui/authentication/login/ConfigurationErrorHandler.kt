/*
 * Acts as a catch handler for configuration flows; its empty body emits nothing, so an error ends
 * the flow without any value.
 */
package velvitro.reader_kotlin.ui.authentication.login

import app.config.Configuration2 as Configuration
import kotlinx.coroutines.flow.FlowCollector

class ConfigurationErrorHandler {
    suspend operator fun invoke(
        collector: FlowCollector<Configuration>,
        error: Throwable,
    ) {}
}
