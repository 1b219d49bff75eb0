package library

import user.UserRepository

/** The patron's library as the player needs it; the patron's data comes from the repository. */
class LibraryUseCase(private val userRepository: UserRepository)
