/*
 * Shows the recover-password form. The Send button passes the typed text to the view model, which
 * trims it. The message flow's resource id is turned into the text shown, which is empty while the
 * id is null.
 */
package velvitro.reader_kotlin.ui.recoverPassword.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import es.velvitro.secdigilib.R
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import velvitro.reader_kotlin.ui.recoverPassword.viewmodels.RecoverPasswordViewModel

/**
 * The recover-password screen over the login: the user id, "Send" and the server's answer.
 */
class RecoverPasswordFragment : Fragment() {

    /**
     * Koin resolves it on first use, and the fragment's ViewModel store keeps it when the view is
     * re-created.
     */
    private val viewModel: RecoverPasswordViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_recover_password, container, false)
        val identifier = view.findViewById<EditText>(R.id.recoverIdentifier)
        val message = view.findViewById<TextView>(R.id.recoverMessage)
        view.findViewById<View>(R.id.recoverSendButton).setOnClickListener { viewModel.send(identifier.text.toString()) }
        viewLifecycleOwner.lifecycleScope.launch {
            // Collects only while the view is started and starts again on each return; a StateFlow
            // hands over its latest value first, so the last answer is shown again.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.message.collect { message.text = it?.let(::getString).orEmpty() }
            }
        }
        return view
    }
}
