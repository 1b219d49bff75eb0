package app.config2

import app.data.DataSource
import app.model.FormQuestionDTO
import app.onboarding.model.OnboardingResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import network.ServiceFactory
import retrofit2.http.GET
import settings.LibrarySettings

/**
 * The onboarding questionnaire on the library's server: its questions (one a page) and the
 * patron's answers, read again on refresh and otherwise as last read; page is the first page
 * given. Answers and the skip go through the data source.
 */
class OnboardingRepository(
    private val serviceFactory: ServiceFactory,
    private val session: LibrarySettings,
    private val remoteDataSource: DataSource
) {
    private var questions: List<FormQuestionDTO>? = null
    private var responses: List<OnboardingResponse>? = null

    /** The library's questionnaire. */
    interface QuestionsService {
        @GET(value = "/opac/api/v2/questions")
        suspend fun getQuestions(): List<FormQuestionDTO>
    }

    fun getQuestions(page: Int, refresh: Boolean): Flow<List<FormQuestionDTO>> = flow {
        val all = questions.takeUnless { refresh }
            ?: serviceFactory.getService(session.getBaseUrl(), QuestionsService::class.java).getQuestions().also { questions = it }
        emit(all.drop(page))
    }.flowOn(Dispatchers.IO)

    fun getResponses(page: Int, refresh: Boolean): Flow<List<OnboardingResponse>> = flow {
        val all = responses.takeUnless { refresh }
            ?: remoteDataSource.getOnboardingResponse(session.getUserId()).also { responses = it }
        emit(all.drop(page))
    }.flowOn(Dispatchers.IO)

    fun sendResponses(answers: List<OnboardingResponse>): Flow<Unit> = flow {
        emit(remoteDataSource.postResponse(session.getUserId(), answers))
        responses = answers
    }.flowOn(Dispatchers.IO)

    fun skip(): Flow<Unit> = flow { emit(remoteDataSource.skipResponse(session.getUserId())) }.flowOn(Dispatchers.IO)
}
