package velvitro.reader.signUp.view

import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callback.FormCallback
import app.config.Configuration2
import app.data.DataSource
import app.databinding.FormFieldBinding
import app.databinding.SignUpBinding
import app.dialog.BaseActivity
import app.form.FormFieldViewHolder
import app.form.TutorViewHolder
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
import tutors.TutorController
import utils.EmailValidator
import velvitro.reader.utils.network.exceptions.ResponseException
import velvitro.reader.utils.widgets.ButtonView
import velvitro.reader_kotlin.ui.singup.ValidateCodeFragment

/**
 * The sign-up: the library's form (its configuration's fields, one SignupFieldViewHolder a row;
 * the centre a FormFieldViewHolder, which tells the form of each change of its value), the tutors'
 * e-mails (one TutorViewHolder a row) when the library asks them of its tutors' centres, the
 * acceptance of the privacy policy and the terms, then the code sent to the new patron's e-mail.
 * Once the code is accepted the screen closes over the login, where the patron logs in.
 */
class SignUpActivity : BaseActivity() {

    private lateinit var binding: SignUpBinding
    private val dataSource: DataSource by inject()
    private val signupData = SignupData(emptyList(), false)
    private lateinit var configuration: Configuration2
    private lateinit var fields: List<SignupField>
    private lateinit var rows: Array<RecyclerView.ViewHolder?>
    private val adapter = FieldsAdapter()

    /** The tutors' e-mails, one row each after the fields; none while the patron needs no tutor. */
    private val tutors = mutableListOf<String>()

    private val tutorController = TutorController(object : TutorController.Handler {
        override fun onAddTutor() {
            tutors.add("")
            adapter.notifyItemInserted(fields.size + tutors.lastIndex)
            adapter.notifyItemRangeChanged(fields.size, tutors.size)
        }

        override fun onRemoveTutor(position: Int) {
            tutors.removeAt(position - fields.size)
            adapter.notifyItemRemoved(position)
            adapter.notifyItemRangeChanged(fields.size, tutors.size)
        }

        override fun onEmailChanged(email: String, position: Int) {
            tutors[position - fields.size] = email
        }
    })

    private val controller = object : SignupController, FormCallback {
        override fun getSignupData(): SignupData = this@SignUpActivity.signupData

        /** The library's gateway (its configuration's urlApiGatewayQueryCep) looks the code up. */
        override fun checkPostalCode(postalCode: String, subscriber: SingleSubscriber<PostalCodeResponse>) {
            lifecycleScope.launch {
                runCatching { dataSource.checkPostalCode(configuration.urlApiGatewayQueryCep, postalCode) }
                    .fold(subscriber::onSuccess, subscriber::onError)
            }
        }

        override fun openFilePicker() = Unit

        override fun onPostalCodeCheckFailed() = Unit

        override fun getFragmentManager(): FragmentManager = supportFragmentManager

        /** The form reads its rows when it is sent. */
        override fun onFieldValueChanged(value: String, fieldCode: String) = Unit

        override fun getFormController(context: Context): SignupData = signupData
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SignUpBinding.inflate(layoutInflater)
        setContentView(binding.root)
        configuration = intent.getSerializableExtra(EXTRA_CONFIGURATION) as Configuration2
        fields = configuration.signUpFields.filter { FieldType.fromCode(it.type) != null }
        rows = arrayOfNulls(fields.size)
        binding.registerFieldsList.layoutManager = LinearLayoutManager(this)
        binding.registerFieldsList.adapter = adapter
        binding.registerButton.setTypeButton(ButtonView.ButtonType.SEND.value)
        binding.registerButton.setOnClickListener { register() }
    }

    /**
     * Checks every row as when it loses focus (each shows its own error); a form with an invalid
     * row or tutor's e-mail, or without the terms accepted, is not sent.
     */
    private fun register() {
        val shown = rows.filterIsInstance<SignupFieldViewHolder>()
        shown.forEach { it.onFieldFocusChanged(it.itemView, false) }
        when {
            shown.any { it.isFieldInvalid } || rows.filterIsInstance<FormFieldViewHolder>().any { it.hasError() } ||
                tutors.any { !EmailValidator.isValidEmail(it) } -> showErrorDialog(getString(R.string.SIGNUP_FORM_INCOMPLETE))
            !binding.acceptTermsAndConditions.isAccepted -> showErrorDialog(getString(R.string.SIGNUP_ACCEPT_TERMS))
            else -> send(rows.withIndex().mapNotNull { (i, row) ->
                when (row) {
                    is SignupFieldViewHolder -> row.codeValue to row.fieldValue.orEmpty()
                    is FormFieldViewHolder -> fields[i].type to row.value.orEmpty()
                    else -> null
                }
            }.toMap() + ("tutors" to tutors.joinToString(",")))
        }
    }

    /** A library that shows tutors asks the patrons of its tutors' centres for their tutors' e-mails. */
    private fun updateTutors(centre: String?) {
        val needed = configuration.showTutors && centre in configuration.tutorsCentres
        if (needed == tutors.isNotEmpty()) return
        if (needed) {
            tutors.add("")
            adapter.notifyItemInserted(fields.size)
        } else {
            adapter.notifyItemRangeRemoved(fields.size, tutors.size)
            tutors.clear()
        }
    }

    private fun send(values: Map<String, String>) {
        binding.loadingView.isVisible = true
        lifecycleScope.launch {
            val failure = runCatching { dataSource.signUp(values) }.exceptionOrNull()
            binding.loadingView.isVisible = false
            // the server answers 409 when the user id or the e-mail is taken; any other failure is an error
            if (failure == null) showValidateCode()
            else showErrorDialog(getString(if ((failure as? ResponseException)?.statusCode == 409) R.string.SIGNUP_ALREADY_REGISTERED else R.string.REUSABLE_KEY_GENERIC_ERROR))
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

    private inner class FieldsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun getItemViewType(position: Int) = when {
            position >= fields.size -> TUTOR
            FieldType.fromCode(fields[position].type) == FieldType.CENTRO -> CENTRE
            else -> FIELD
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = when (viewType) {
            TUTOR -> TutorViewHolder(layoutInflater.inflate(R.layout.item_tutor, parent, false), tutorController)
            CENTRE -> FormFieldViewHolder(FormFieldBinding.inflate(layoutInflater, parent, false), controller)
            else -> SignupFieldViewHolder(FormFieldBinding.inflate(layoutInflater, parent, false), controller)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (holder) {
                is TutorViewHolder -> {
                    val index = position - fields.size
                    holder.setEmailHint(getString(R.string.TUTORS_EMAIL))
                    holder.setEmail(tutors[index])
                    holder.setAddVisible(index == tutors.lastIndex)
                    holder.setRemoveVisible(tutors.size > 1)
                    return
                }
                is FormFieldViewHolder -> {
                    val field = fields[position]
                    holder.updateHint(field.label + if (field.mandatory) " *" else "")
                    holder.setupField(FieldType.CENTRO, null)
                    holder.setOnValueChangedListener { updateTutors(holder.value) }
                }
                is SignupFieldViewHolder -> {
                    val field = fields[position]
                    holder.setLabel(field.label, field.mandatory)
                    holder.setFieldType(FieldType.fromCode(field.type)!!, field.metadata.orEmpty())
                    if (position == fields.lastIndex) holder.clearImeAction()
                }
            }
            rows[position] = holder
        }

        override fun getItemCount() = fields.size + tutors.size
    }

    private companion object {
        const val EXTRA_CONFIGURATION = "extra_bundle_registration_message"
        const val FIELD = 0
        const val CENTRE = 1
        const val TUTOR = 2
    }
}
