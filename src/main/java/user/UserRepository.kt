package user

/**
 * The patron's data kept on the device. Written for RatingsUseCase, which names it and calls no
 * member of it.
 */
class UserRepository
