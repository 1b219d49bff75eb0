package sync

import app.config2.ConfigClientRepository

/**
 * Schedules synchronisation with the client configuration repository.
 */
class SyncScheduler(
    private val configClientRepository: ConfigClientRepository
)
