/*
 * Builds the guests screen from a view binding and redraws all of it from
 * InvitationsViewModel.state each time a state arrives while the view is at least started. Taps go
 * the other way: Send passes the typed e-mail to invite, and each row's button passes its own
 * invitation to forward. The fragment keeps no state of its own beyond the binding.
 */
package velvitro.reader_kotlin.ui.user.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.databinding.FragmentInvitationsBinding
import app.databinding.ItemInvitationBinding
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import velvitro.reader_kotlin.ui.user.viewmodels.InvitationsViewModel

/**
 * The guests screen: an e-mail field to invite a guest, the outcome of the last action (or the
 * guests the server refused, with the cause) and the invitations sent, each of which can be
 * forwarded again.
 */
class InvitationsFragment : Fragment() {

    private lateinit var binding: FragmentInvitationsBinding

    private val invitationsViewModel: InvitationsViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentInvitationsBinding.inflate(inflater, container, false)
        // The text is read when the button is tapped, so whatever the field holds then is sent;
        // the field is not cleared here.
        binding.btnSend.setOnClickListener { invitationsViewModel.invite(binding.etEmail.text.toString()) }
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops below STARTED, so showState never writes to a view that is gone,
            // and it resumes with the latest state when the view starts again.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                invitationsViewModel.state.collect { showState(it) }
            }
        }
        return binding.root
    }

    private fun showState(state: InvitationsViewModel.State) {
        binding.tvMessage.text = when {
            // Errors take the place of the message: two refused guests give two lines of the form
            // "e-mail: cause", and a null e-mail or cause prints as empty.
            state.errors.isNotEmpty() -> state.errors.joinToString("\n") { "${it.guestEmail.orEmpty()}: ${it.cause.orEmpty()}" }
            // A messageRes of 0 means no message, so the text is cleared.
            state.messageRes != 0 -> getString(state.messageRes)
            else -> ""
        }
        // Rows are rebuilt on every state, so each row's forward button holds the invitation of
        // that state.
        binding.invitationsContainer.removeAllViews()
        state.invitations.forEach { invitation ->
            val row = ItemInvitationBinding.inflate(layoutInflater, binding.invitationsContainer, true)
            row.tvEmail.text = invitation.guestEmail
            row.btnForward.setOnClickListener { invitationsViewModel.forward(invitation) }
        }
    }
}
