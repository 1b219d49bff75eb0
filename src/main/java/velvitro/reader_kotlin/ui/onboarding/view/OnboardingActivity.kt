/*
 * Runs a paged questionnaire. A ViewPager2 holds the questions, and every button click and page
 * selection is passed to OnboardingViewModel. The screen is redrawn from the view model's state
 * flow, which is collected only while the activity is at least STARTED. Answers reach the view
 * model through the QuestionCallback that the question pages call. The launching intent must carry
 * the int extra "who_open_activity", which sets the flag given to init and is returned in the
 * result intent when the flow finishes.
 */
package velvitro.reader_kotlin.ui.onboarding.view

import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.widget.ViewPager2
import app.onboarding.ui.OnboardingPagerAdapter
import app.dialog.BaseActivity
import databinding.ActivityOnboardingBinding
import dialogs.AlertDialogs
import es.velvitro.secdigilib.R
import extensions.setVisible
import kotlinx.coroutines.launch
import velvitro.reader_kotlin.ui.onboarding.viewmodel.OnboardingViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class OnboardingActivity() : BaseActivity(), QuestionFragment.QuestionCallback {
    private lateinit var binding: ActivityOnboardingBinding
    private val viewModel by viewModel<OnboardingViewModel>()

    // Cleared when the onboarding is mandatory, so back navigation is ignored
    private var backEnabled = true

    // Set while the error dialog is open, so a replayed state does not open it again
    private var errorDialogShown = false

    private val adapter = OnboardingPagerAdapter(this)


    /**
     * Back leaves only while backEnabled holds and returns RESULT_OK with no data; once a
     * mandatory state clears the flag, nothing in this class sets it again.
     */
    @Suppress("OVERRIDE_DEPRECATION")
    override fun onBackPressed() {
        if (backEnabled) {
            setResult(RESULT_OK)
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOnboardingBinding.inflate(layoutInflater)
        binding.viewPager.adapter = adapter

        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                viewModel.onPageChanged(position)
            }
        })
        this.setStatusBarColor2(ContextCompat.getColor(this, R.color.color_02))

        binding.closeButton.setOnClickListener { viewModel.clickClose() }
        binding.btSave.setOnClickListener { viewModel.confirmResponses() }
        binding.tvReturn.setOnClickListener { viewModel.clickReturn() }
        binding.btContinue.setOnClickListener { viewModel.clickContinue() }
        binding.btStart.setOnClickListener { viewModel.clickStart() }
        binding.tvNotShowEver.setOnClickListener { viewModel.skipOnboarding() }

        // Each emitted state redraws the whole screen; collection stops below STARTED and restarts
        // when the activity is started again.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect { uiState ->
                    if (uiState.isMandatory) {
                        binding.closeButton.setVisible(false)
                        binding.tvNotShowEver.setVisible(false)
                        backEnabled = false
                    }

                    // Progress is a percentage of the question count: page 2 with 5 questions
                    // gives 200 / 5 = 40. The emptiness check avoids dividing by zero.
                    if (uiState.questions.isNotEmpty()) binding.progressIndicator.setProgress((uiState.currentPage * 100) / uiState.questions.size)
                    binding.loadingView.setVisible(uiState.isLoading)

                    if (uiState.isFinished) {
                        val resultIntent = Intent()
                        // The extras are read with !!, so a launch without extras throws here, as
                        // it also does in onCreate.
                        resultIntent.putExtra("who_open_activity", this@OnboardingActivity.intent.extras!!.getInt("who_open_activity"))
                        setResult(RESULT_OK, resultIntent)
                        finish()
                    }

                    // The dismiss listener clears the flag, so a later error state can open the
                    // dialog again.
                    if (uiState.hasError && !errorDialogShown) {
                        errorDialogShown = true
                        AlertDialogs.show(this@OnboardingActivity, R.string.REUSABLE_KEY_GENERIC_ERROR) {
                            viewModel.dismissError()
                        }.setOnDismissListener { errorDialogShown = false }
                    }

                    adapter.setItems(uiState.questions, uiState.responses)
                    binding.progressIndicator.setTickCount(adapter.itemCount)
                    binding.viewPager.setCurrentItem(uiState.currentPage)
                    binding.tvDearUser.text = getString(R.string.ONBOARDING_DEAR_USER, uiState.userName)
                    binding.tvCurrentPage.text = (uiState.currentPage + 1).toString()
                    // Both counters are shown 1-based: page index 0 shows as 1, and 4 questions
                    // show a total of 5.
                    binding.tvTotalPages.text = (uiState.questions.size + 1).toString()
                    binding.clQuestionsContainer.setVisible(uiState.showQuestions)
                    binding.btSave.setVisible(uiState.showSave)
                    binding.tvReturn.setVisible(uiState.showReturn)
                    // A blocked Continue stays visible but is dimmed and not clickable; it is
                    // hidden while Save is shown.
                    binding.btContinue.alpha = if (uiState.canContinue) 1f else 0.38f
                    binding.btContinue.isEnabled = uiState.canContinue
                    binding.btContinue.setVisible(!uiState.showSave)
                    binding.clIntro.setVisible(uiState.showIntro)
                }
            }
        }
        // Swiping is off, so pages change only through setCurrentItem driven by state.
        binding.viewPager.isUserInputEnabled = false
        // init runs after the collector is launched and gets true only when the extra equals 1.
        viewModel.init(this.intent.extras!!.getInt("who_open_activity") == 1)
        setContentView(binding.root)
    }

    override fun onAnswered(index: Int, idsResponse: List<String>) {
        viewModel.onUpdateResponse(index, idsResponse)
    }

    companion object
}
