/*
 * Drives an onboarding questionnaire by keeping one UiState in a StateFlow that each use-case flow
 * updates. init either loads the user name for an intro, from which clickStart moves on to the
 * questions, or loads saved responses and then the questions straight away. loadQuestions pairs
 * each question with its saved response, or an empty one, in a map keyed by question id, and that
 * map is read and rewritten by page changes, answer edits and sending. Sending finishes with close
 * and completed both true, while closing or skipping finishes with completed false.
 */
package velvitro.reader_kotlin.ui.onboarding.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import er.LoadOnboardingQuestionsUseCase
import er.LoadOnboardingResponsesUseCase
import er.SendResponseUseCase
import er.SkipOnboardingQuestionsUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import usecases.GetPatronInfo
import app.onboarding.model.OnboardingResponse
import rq.GetUserNameUseCase
import sv.UiState
import analytics.Analytics

class OnboardingViewModel(
    private val sendResponseUseCase: SendResponseUseCase,
    private val skipOnboardingQuestionsUseCase: SkipOnboardingQuestionsUseCase,
    private val loadOnboardingQuestionsUseCase: LoadOnboardingQuestionsUseCase,
    private val loadOnboardingResponsesUseCase: LoadOnboardingResponsesUseCase,
    private val getUserNameUseCase: GetUserNameUseCase,
    private val analytics: Analytics,
    private val getConfiguration: GetPatronInfo
) : ViewModel() {

    private val _state = MutableStateFlow(UiState())
    val state = _state.asStateFlow()

    /**
     * Starting at -1 means the first onPageChanged call, even for page 0, is never treated as a
     * repeat.
     */
    private var pageSelected = -1

    fun init(showIntro: Boolean) {
        if (showIntro) {
            viewModelScope.launch {
                getUserNameUseCase.invoke()
                    .catch { _state.update { it.copy(hasError = true) } }
                    .collect { userName ->
                        _state.update {
                            // applyInterests falls back to false when the configuration or its
                            // userInterests is null.
                            it.copy(
                                userName = userName,
                                showQuestions = false,
                                isIntro = true,
                                applyInterests = getConfiguration()?.userInterests?.isEnabled() ?: false
                            )
                        }
                    }
            }
        } else {
            viewModelScope.launch {
                loadOnboardingResponsesUseCase.invoke()
                    .onStart { _state.update { it.copy(showQuestions = false, isLoading = true) } }
                    .catch {
                        // A failure loading saved responses still loads the questions, so each
                        // question is paired with an empty response.
                        loadQuestions()
                    }
                    .collect { responses ->
                        _state.update { it.copy(responses = responses) }
                        loadQuestions()
                    }
            }
        }
    }

    fun onPageChanged(page: Int) {
        if (pageSelected == page) return
        pageSelected = page

        // Continue is enabled only when page indexes an existing question whose stored response
        // list is non-empty; with 3 questions, page 2 checks the third question's answers, while
        // page 3 fails the size checks.
        val enableContinue = state.value.questions.size > page &&
                state.value.responseMap.size > page &&
                state.value.responseMap[state.value.questions[page].id]?.first?.response.isNullOrEmpty().not()

        // isLastPage is true only when page equals the question count, one past the last question
        // index: with 3 questions, page 3.
        _state.update {
            it.copy(
                enableBack = page != 0,
                isLastPage = page == state.value.questions.size,
                canContinue = enableContinue
            )
        }
    }

    fun onUpdateResponse(questionId: Int, idsResponses: List<String>) {
        val responseMap = _state.value.responseMap.toMutableMap()
        // An id with no map entry makes the call return without changing state, so every
        // answerable question must have been added by loadQuestions.
        val previousState = responseMap[questionId] ?: return
        // Only the response half of the pair is replaced; the paired question stays as loaded.
        responseMap[questionId] = previousState.copy(first = previousState.first.copy(response = idsResponses))

        _state.update {
            it.copy(
                responseMap = responseMap,
                canContinue = idsResponses.isNotEmpty()
            )
        }
    }

    fun clickStart() {
        // The progress state is set before the coroutine starts, and loadQuestions clears
        // isLoading when the questions arrive.
        _state.update { it.copy(isIntro = false, isLoading = true) }
        viewModelScope.launch {
            loadQuestions()
        }
    }

    fun clickContinue() {
        // The page index moves by one with no bounds check here.
        _state.update { it.copy(page = state.value.page + 1) }
    }

    fun clickReturn() {
        _state.update { it.copy(page = state.value.page - 1) }
    }

    fun clickClose() {
        // Closing only records the event and flags the state; no use case is called.
        analytics.track("EVENT_SKIP_ONBOARDING_FORM")
        _state.update { it.copy(close = true, completed = false) }
    }

    fun confirmResponses() {
        analytics.track("EVENT_SEND_ONBOARDING_FORM")
        viewModelScope.launch {
            // Every entry in the map is sent, including questions whose answer list is still
            // empty.
            val responses = state.value.responseMap.values.map { it.first }
            sendResponseUseCase(responses)
                .onStart {
                    _state.update { it.copy(isLoading = true) }
                }
                .catch {
                    _state.update { it.copy(isLoading = false, hasError = true) }
                }
                .collect {
                    _state.update { info -> info.copy(isLoading = false, close = true, completed = true) }
                }
        }
    }

    fun dismissError() {
        _state.update { it.copy(hasError = false) }
    }

    fun skipOnboarding() {
        analytics.track("EVENT_IGNORE_ONBOARDING_FORM")
        viewModelScope.launch {
            // A successful skip closes the screen with completed false, unlike confirmResponses.
            skipOnboardingQuestionsUseCase()
                .onStart { _state.update { it.copy(isLoading = true) } }
                .catch { error ->
                    error.localizedMessage
                    _state.update { state -> state.copy(isLoading = false, hasError = true) }
                }
                .collect { _state.update { it.copy(isLoading = false, close = true, completed = false) } }
        }
    }

    /**
     * Each emission replaces the whole responseMap, so it is rebuilt from state.responses and
     * earlier edits held only in the map are not carried over.
     */
    private suspend fun loadQuestions() {
        loadOnboardingQuestionsUseCase.invoke()
            .catch { _state.update { it.copy(hasError = true) } }
            .collect { dbQuestions ->
                _state.update { state ->
                    val questionMap = dbQuestions.associate { question ->
                        val dbResponses: OnboardingResponse? =
                            state.responses.find { it.questionId == question.id }
                        // A question with no saved response gets an empty answer list, giving the
                        // map an entry for every question.
                        val response: OnboardingResponse = dbResponses ?: OnboardingResponse(
                            questionId = question.id,
                            response = emptyList()
                        )
                        question.id to (response to question)
                    }
                    state.copy(
                        responseMap = questionMap,
                        questions = dbQuestions,
                        showQuestions = true,
                        isLoading = false
                    )
                }
            }
    }
}
