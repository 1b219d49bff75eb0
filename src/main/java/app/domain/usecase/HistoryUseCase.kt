package app.domain.usecase

import app.config2.LibraryRepository

/**
 * The history's records beyond the list (their progress and the time spent on them), read
 * through the repository of the patron's history, and what the patron does with it: hide a
 * record, have it sent by e-mail, get a record's signed certificate.
 */
class HistoryUseCase(private val repository: LibraryRepository) {

    /** Progress in percent of the records of a page of the history (offset, size), by record id. */
    fun progress(offset: Int, size: Int) = repository.floatMap(offset, size)

    /** Time spent on each record since the given time (epoch milliseconds), by record id. */
    fun consumptionTimes(recordIds: List<String?>, since: Long) = repository.recordTimes(recordIds, since)

    /** Hides the record (of the given type) from the history. */
    fun hideItem(recordId: String, type: String) = repository.hideItem(recordId, type)

    /** The history as a file of the given type, which the server sends to the patron's e-mail. */
    fun exportHistory(fileType: String) = repository.fileType(fileType)

    /** The signed address of the certificate at the given path. */
    fun certificate(path: String) = repository.path(path)
}
