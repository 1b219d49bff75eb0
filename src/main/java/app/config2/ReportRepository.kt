package app.config2

import app.data.UserSettings
import network.ServiceFactory
import velvitro.reader.data.services.ReportService

/** Sends the library's server the issues patrons report about its titles. */
class ReportRepository(private val serviceFactory: ServiceFactory, private val settings: UserSettings) {

    suspend fun reportIssue(recordId: String, patronId: String, comment: String) {
        serviceFactory.getService(settings.getBaseUrl(), ReportService::class.java).reportIssue(recordId, patronId, comment)
    }
}
