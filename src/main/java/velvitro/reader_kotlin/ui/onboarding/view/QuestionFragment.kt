/*
 * Displays one onboarding question as a list of answers and reports the current selection to the
 * host. newInstance stores the question and an optional earlier response in the arguments.
 * onCreate passes them to QuestionViewModel.init, and onViewCreated picks a layout and collects
 * the view model's state. Each state updates the title, description and adapter items, and sends
 * the selected answer uuids to the callback captured in onAttach, so onAttach has to run before
 * collection starts.
 */
package velvitro.reader_kotlin.ui.onboarding.view

import app.onboarding.ui.OnboardingAdapter
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import app.databinding.FragmentQuestionBinding
import app.model.FormQuestionDTO
import extensions.setVisible
import kotlinx.coroutines.launch
import velvitro.reader_kotlin.ui.onboarding.viewmodel.QuestionViewModel
import app.onboarding.model.OnboardingResponse
import org.koin.androidx.scope.ScopeFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class QuestionFragment : ScopeFragment() {

    private val viewModel by viewModel<QuestionViewModel>()

    private val adapter = OnboardingAdapter()
    private lateinit var binding: FragmentQuestionBinding

    private lateinit var questionCallback: QuestionCallback

    /**
     * The host context implements this; it receives the question id and the uuids of the answers
     * marked selected, which may be an empty list.
     */
    interface QuestionCallback {
        fun onAnswered(questionUUID: Int, answersUUIDs: List<String>)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // The cast fails when the host does not implement QuestionCallback; it is rethrown
            // with the host's name so the message says what is missing.
            questionCallback = context as QuestionCallback
        } catch (e: ClassCastException) {
            throw ClassCastException(context.toString() + " must implement QuestionCallback ")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // API 33 and newer use the typed getSerializable; the !! throws if the question is
            // absent, while the response may be null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                val question = it.getSerializable(ARG_QUESTION, FormQuestionDTO::class.java)!!
                viewModel.init(question, it.getSerializable(ARG_RESPONSE, OnboardingResponse::class.java))
            }else{
                viewModel.init(it.getSerializable(ARG_QUESTION) as FormQuestionDTO, it.getSerializable(ARG_RESPONSE) as OnboardingResponse?)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentQuestionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Multiple-choice questions lay answers out in rows; single-choice ones use a vertical
        // list. With no arguments the layout manager is null.
        val layoutManager = arguments?.let {
            val question = it.getSerializable(ARG_QUESTION) as FormQuestionDTO
            if (question.multiple) {
                FlexboxLayoutManager(requireContext(), FlexDirection.ROW).apply { setJustifyContent(0) }
            } else LinearLayoutManager(requireContext())
        }

        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter

        lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED; it stops when the view
            // stops and restarts when the view starts again.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect {
                    // The host is told the full selection on every emitted state, not only when it
                    // changes.
                    questionCallback.onAnswered(
                        it.question.id,
                        it.responses.filter { response -> response.selected }.map { response -> response.uuid })
                    adapter.submitItems(it.responses, it.question.multiple)
                    binding.tvTitle.text = it.question.title
                    binding.tvDescription.text = it.question.description
                    // An empty description hides the view rather than leaving a blank line.
                    binding.tvDescription.setVisible(it.question.description.isNotEmpty())
                }
            }
        }

        adapter.setOnItemClickListener(viewModel::itemClick)
    }

    companion object {

        private const val ARG_QUESTION = "ARG_QUESTION"
        private const val ARG_RESPONSE = "ARG_RESPONSE"

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         * @return A new instance of fragment QuestionFragment.
         */
        fun newInstance(response: OnboardingResponse?,
                        questionDTO: FormQuestionDTO): QuestionFragment {
            val fragment = QuestionFragment()
            val args = Bundle()
            // A null response is stored as null and read back as null in onCreate.
            args.putSerializable(ARG_RESPONSE, response)
            args.putSerializable(ARG_QUESTION, questionDTO)
            fragment.arguments = args
            return fragment
        }
    }
}
