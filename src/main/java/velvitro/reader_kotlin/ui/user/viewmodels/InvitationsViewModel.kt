package velvitro.reader_kotlin.ui.user.viewmodels

import android.util.Patterns
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.invitations.Invitation
import app.library.model.InvitationErrorResponse
import app.onboarding.domain.GetItemsByIdsUseCase
import app.onboarding.domain.GetOptionsUseCase
import app.onboarding.domain.IsQuestionAnsweredUseCase
import es.velvitro.secdigilib.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import usecases.GetPatronInfo
import user.UserRepository
import velvitro.reader_kotlin.ui.commons.models.SendInvitationException

/**
 * The patron's guest invitations: the list sent so far (getOptionsUseCase), inviting a guest by
 * e-mail (getItemsByIdsUseCase) and forwarding an invitation again (isQuestionAnswered).
 */
class InvitationsViewModel(
    private val sharedPrefs: UserRepository,
    private val getOptionsUseCase: GetOptionsUseCase,
    private val getItemsByIdsUseCase: GetItemsByIdsUseCase,
    private val isQuestionAnswered: IsQuestionAnsweredUseCase,
    private val getUserData: GetPatronInfo
) : ViewModel() {

    /**
     * messageRes is the outcome of the last action (0 before any); errors are the guests the
     * server refused, each with its cause.
     */
    data class State(
        val invitations: List<Invitation> = emptyList(),
        val messageRes: Int = 0,
        val errors: List<InvitationErrorResponse> = emptyList()
    )

    private val _state = MutableStateFlow(State())
    val state: StateFlow<State> = _state.asStateFlow()

    init {
        loadInvitations()
    }

    private fun loadInvitations() {
        viewModelScope.launch {
            getOptionsUseCase().catch { }.collect { list -> _state.update { it.copy(invitations = list) } }
        }
    }

    /** Invites the guest of this e-mail, unless it is no valid address; the list is then fetched again. */
    fun invite(email: String) {
        if (!Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches()) {
            _state.update { it.copy(messageRes = R.string.INVITATIONS_INVALID_EMAIL, errors = emptyList()) }
            return
        }
        viewModelScope.launch {
            getItemsByIdsUseCase(listOf(email.trim()))
                .catch { e ->
                    val errors = (e as? SendInvitationException)?.errors.orEmpty()
                    _state.update { it.copy(messageRes = R.string.INVITATIONS_ERROR, errors = errors) }
                }
                .collect { _state.update { it.copy(messageRes = R.string.INVITATIONS_SENT, errors = emptyList()) } }
            loadInvitations()
        }
    }

    /** Sends the invitation to its guest again. */
    fun forward(invitation: Invitation) {
        viewModelScope.launch {
            isQuestionAnswered.isQuestionAnswered(invitation.invitationId)
                .catch { emit(false) }
                .collect { done ->
                    val message = if (done) R.string.INVITATIONS_FORWARDED else R.string.INVITATIONS_ERROR
                    _state.update { it.copy(messageRes = message, errors = emptyList()) }
                }
        }
    }
}
