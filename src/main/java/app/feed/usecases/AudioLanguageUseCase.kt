package app.feed.usecases

/**
 * The language in which the patron's library reads its texts aloud. The history screen holds it; it asks nothing of it yet.
 */
class AudioLanguageUseCase
