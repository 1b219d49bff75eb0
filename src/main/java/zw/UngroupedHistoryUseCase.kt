package zw

/**
 * The patron's history with no grouping of a course's records under the course. The history screen holds it; it asks nothing of it yet.
 */
class UngroupedHistoryUseCase
