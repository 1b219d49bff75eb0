package app.config2

import app.data.DataSource
import app.data.UserSettings
import app.invitations.Invitation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * What the onboarding rests on, as stored on the device: whether the library asks its patrons for
 * their interests, its configuration (which carries the questions) and the patron's data. It also
 * holds the patron's guest invitations on the library's server (the options the guests screen
 * lists), sent and forwarded through the server.
 */
class OnboardingDataRepository(private val userSettings: UserSettings, private val remoteDataSource: DataSource) {

    fun isFeatureEnabled(): Boolean = userSettings.getConfiguration()?.userInterests?.isEnabled() == true

    fun isQuestionsReady(): Boolean = userSettings.getConfiguration() != null

    fun isSettingsReady(): Boolean = userSettings.getUserInfoValue() != null

    /** The invitations the patron has sent. */
    fun getOptions(): Flow<List<Invitation>> = flow { emit(remoteDataSource.getInvitations()) }.flowOn(Dispatchers.IO)

    /** Invites the guests of these e-mails; throws SendInvitationException unless all were invited. */
    fun getItemsByIds(list: List<String>): Flow<List<Invitation>> =
        flow { emit(remoteDataSource.sendInvitations(list)) }.flowOn(Dispatchers.IO)

    /** Sends the invitation of this id again; true when the server did. */
    fun isQuestionAnswered(id: Int): Flow<Boolean> = flow { emit(remoteDataSource.forwardInvitation(id)) }.flowOn(Dispatchers.IO)
}
