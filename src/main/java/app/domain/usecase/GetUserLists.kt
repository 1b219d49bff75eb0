package app.domain.usecase

/**
 * The patron's reading lists, to which a record of the history may be added. The history screen holds it; it asks nothing of it yet.
 */
class GetUserLists
