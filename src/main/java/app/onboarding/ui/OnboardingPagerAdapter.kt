/*
 * Supplies the ViewPager2 pages for onboarding: one QuestionFragment for each question, followed
 * by a single end page. setItems replaces both the questions and the saved responses.
 * createFragment then pairs each question with its earlier response, if there is one.
 */
package app.onboarding.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.model.FormQuestionDTO
import app.onboarding.model.OnboardingResponse
import fragment.OnboardingEndFragment
import velvitro.reader_kotlin.ui.onboarding.view.QuestionFragment

class OnboardingPagerAdapter(fragmentActivity: FragmentActivity) :
    FragmentStateAdapter(fragmentActivity) {
    private val questions = mutableListOf<FormQuestionDTO>()
    private val responses = mutableListOf<OnboardingResponse>()

    /**
     * The extra page is the end page. For example, 3 questions give 4 pages: positions 0 to 2 are
     * questions and position 3 is the end.
     */
    override fun getItemCount(): Int = questions.size + 1

    override fun createFragment(position: Int): Fragment {
        // Any position before the last is a question. It receives the first saved response whose
        // questionId matches that question's id, or null if there is none.
        return if (position != itemCount - 1) {
            QuestionFragment.newInstance(
                responses.firstOrNull { it.questionId == questions[position].id },
                questions[position]
            )
        } else {
            OnboardingEndFragment.newInstance()!!
        }
    }

    /**
     * Both lists are cleared before being refilled, so earlier questions or responses never
     * remain.
     */
    fun setItems(questions: List<FormQuestionDTO>, responses: List<OnboardingResponse>) {
        this.questions.clear()
        this.questions.addAll(questions)

        this.responses.clear()
        this.responses.addAll(responses)
    }
}
