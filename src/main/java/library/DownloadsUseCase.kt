package library

import user.UserRepository

/**
 * The titles the patron has downloaded to the device.
 */
class DownloadsUseCase(private val userRepository: UserRepository) {

    /** Counts the title among the patron's downloads. */
    fun save(recordId: String) = userRepository.addDownload(recordId)
}
