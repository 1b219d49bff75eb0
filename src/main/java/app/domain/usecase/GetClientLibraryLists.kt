package app.domain.usecase

/**
 * The lists the patron's library offers. The history screen holds it; it asks nothing of it yet.
 */
class GetClientLibraryLists
