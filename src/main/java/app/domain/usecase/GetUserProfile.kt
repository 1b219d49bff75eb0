package app.domain.usecase

/**
 * The patron's profile (its kind: a corporate profile calls the history a learning passport). The history screen holds it; it asks nothing of it yet.
 */
class GetUserProfile
