package velvitro.reader.signUp.view

import android.os.Bundle
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.config.Configuration2
import app.data.DataSource
import app.databinding.FormFieldBinding
import app.databinding.SignUpBinding
import app.dialog.BaseActivity
import control.SignupController
import es.velvitro.secdigilib.R
import fields.FieldType
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import registration.SignupData
import registration.SignupField
import responses.PostalCodeResponse
import rx.SingleSubscriber
import signup.SignupFieldViewHolder
import velvitro.reader.utils.widgets.ButtonView
import velvitro.reader_kotlin.ui.singup.ValidateCodeFragment

/**
 * The sign-up: the library's form (its configuration's fields, one SignupFieldViewHolder a row),
 * the acceptance of the privacy policy and the terms, then the code sent to the new patron's
 * e-mail. Once the code is accepted the screen closes over the login, where the patron logs in.
 */
class SignUpActivity : BaseActivity() {

    private lateinit var binding: SignUpBinding
    private val dataSource: DataSource by inject()
    private val signupData = SignupData(emptyList(), false)
    private lateinit var rows: Array<SignupFieldViewHolder?>

    private val controller = object : SignupController {
        override fun getSignupData(): SignupData = this@SignUpActivity.signupData

        /** The library's server has no postal code check: with validateFieldSignUp off no row asks. */
        override fun checkPostalCode(postalCode: String, subscriber: SingleSubscriber<PostalCodeResponse>) {
            subscriber.onError(UnsupportedOperationException("No postal code check"))
        }

        override fun openFilePicker() = Unit

        override fun onPostalCodeCheckFailed() = Unit

        override fun getFragmentManager(): FragmentManager = supportFragmentManager
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SignUpBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val configuration = intent.getSerializableExtra(EXTRA_CONFIGURATION) as Configuration2
        val fields = configuration.signUpFields.filter { FieldType.fromCode(it.type) != null }
        rows = arrayOfNulls(fields.size)
        binding.registerFieldsList.layoutManager = LinearLayoutManager(this)
        binding.registerFieldsList.adapter = FieldsAdapter(fields)
        binding.registerButton.setTypeButton(ButtonView.ButtonType.SEND.value)
        binding.registerButton.setOnClickListener { register() }
    }

    /**
     * Checks every row as when it loses focus (each shows its own error); a form with an invalid
     * row or without the terms accepted is not sent.
     */
    private fun register() {
        val shown = rows.filterNotNull()
        shown.forEach { it.onFieldFocusChanged(it.itemView, false) }
        when {
            shown.any { it.isFieldInvalid } -> showErrorDialog(getString(R.string.SIGNUP_FORM_INCOMPLETE))
            !binding.acceptTermsAndConditions.isAccepted -> showErrorDialog(getString(R.string.SIGNUP_ACCEPT_TERMS))
            else -> send(shown.associate { it.codeValue to it.fieldValue.orEmpty() })
        }
    }

    private fun send(values: Map<String, String>) {
        binding.loadingView.isVisible = true
        lifecycleScope.launch {
            val sent = runCatching { dataSource.signUp(values) }.isSuccess
            binding.loadingView.isVisible = false
            if (sent) showValidateCode() else showErrorDialog(getString(R.string.SIGNUP_ALREADY_REGISTERED))
        }
    }

    private fun showValidateCode() {
        binding.containerRegisterView.isVisible = false
        binding.containerValidateCode.isVisible = true
        supportFragmentManager.beginTransaction()
            .replace(R.id.container_validate_code, ValidateCodeFragment())
            .commit()
    }

    /** Called by the code's step once the server accepts the code. */
    fun onCodeValidated() {
        Toast.makeText(this, R.string.SIGNUP_DONE, Toast.LENGTH_LONG).show()
        finish()
    }

    private inner class FieldsAdapter(private val fields: List<SignupField>) : RecyclerView.Adapter<SignupFieldViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            SignupFieldViewHolder(FormFieldBinding.inflate(layoutInflater, parent, false), controller)

        override fun onBindViewHolder(holder: SignupFieldViewHolder, position: Int) {
            val field = fields[position]
            holder.setLabel(field.label, field.mandatory)
            holder.setFieldType(FieldType.fromCode(field.type)!!, field.metadata.orEmpty())
            if (position == fields.lastIndex) holder.clearImeAction()
            rows[position] = holder
        }

        override fun getItemCount() = fields.size
    }

    private companion object {
        const val EXTRA_CONFIGURATION = "extra_bundle_registration_message"
    }
}
