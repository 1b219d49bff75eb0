package reading

import app.config2.ReadingProgressRepository

/**
 * The reader's sessions over the positions kept for each book (ReadingProgressRepository, which
 * ReadingProgressUseCase shares); nothing asks it for anything yet.
 */
class ReadingSessionUseCase(private val repository: ReadingProgressRepository)
