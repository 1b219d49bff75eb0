package usecases

/**
 * The libraries of the client the patron belongs to. The history screen holds it; it asks nothing of it yet.
 */
class GetClientLibrariesUseCase
