package velvitro.reader_kotlin.ui.onboarding.view

import app.dialog.BaseActivity

/**
 * Stands in for the onboarding questionnaire (OnboardingActivity.kt, out of the build with the
 * rest of the onboarding's screens and use cases) so the main screen can name it: it shows
 * nothing, and going back leaves it without a result. Delete this file when
 * OnboardingActivity.kt comes into the build.
 */
class OnboardingActivity : BaseActivity()
