/*
 * Inflates its layout through the constructor and sends the typed code to the view model on each
 * click. While the view is started, it mirrors the view model's error text and accepted flag.
 */
package velvitro.reader_kotlin.ui.singup

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import es.velvitro.secdigilib.R
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import velvitro.reader.signUp.view.SignUpActivity
import velvitro.reader_kotlin.ui.singup.viewmodels.ValidateCodeViewModel

/** The sign-up's last step: the code sent to the e-mail, checked by the server. */
class ValidateCodeFragment : Fragment(R.layout.fragment_validate_code) {

    private val viewModel: ValidateCodeViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val code = view.findViewById<EditText>(R.id.validation_code)
        val error = view.findViewById<TextView>(R.id.validation_error)
        view.findViewById<View>(R.id.validate_button).setOnClickListener { viewModel.validate(code.text.toString()) }
        viewLifecycleOwner.lifecycleScope.launch {
            // Each flow gets its own child coroutine because collecting a state flow never ends,
            // so a single collect would keep the other from running.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.error.collect { error.text = it.orEmpty() } }
                // The host must be a SignUpActivity; since the flag stays true, onCodeValidated
                // runs again each time collection resumes.
                launch { viewModel.validated.collect { if (it) (requireActivity() as SignUpActivity).onCodeValidated() } }
            }
        }
    }
}
