/*
 * Renders a challenge card in one of two modes over one inflated layout. bindSummary fills the
 * full-content section with a badge icon, title, type and days left. bindPersonalProgress fills
 * the personal section with a daily or monthly icon, a plural title and an options button. Both
 * modes feed the shared progressView and show "progress/goal" text with a truncated spoken form.
 * The height methods let a caller read contentLinear's laid-out height and later set it.
 */
package velvitro.reader_kotlin.ui.challenges.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import compat.ContextDrawables
import app.databinding.CardProgressChallengeBinding
import dimens.dp
import es.velvitro.secdigilib.R
import extensions.setVisible
import utils.format

class CardProgressChallenge @JvmOverloads constructor (
    context: Context, attrs: AttributeSet ? = null, defStyleAttr: Int = 0
): LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated with attachToParent true, so the layout's views become children of this
     * LinearLayout itself.
     */
    private val binding: CardProgressChallengeBinding = CardProgressChallengeBinding
        .inflate(LayoutInflater.from(context), this, true)

    fun setElevated(elevated: Boolean) {
        // cardImage and contentLinear are nullable bindings, present only in some layout variants,
        // so the safe calls skip the work when the view is absent.
        binding.cardImage?.setVisible(elevated)
        binding.root.elevation = (if (elevated) 5 else 0)
            .toFloat().dp(binding.root.context)
    }

    fun bindSummary(
        progress: Float,
        goal: Float,
        dayLeft: String,
        title: String,
        type: String
    ) {
        binding.moreOption.setVisible(false)
        binding.contentFull.setVisible(true)
        binding.progressView.setIcon(
            ContextDrawables.getDrawable(context, R.drawable.i_badge_challenge)
        )
        binding.progressView.setProgress(progress, goal, true)
        binding.titleText.text = title
        binding.typeText.text = "$type:"
        binding.daysLeftLabel.text = "${context.getString(R.string.REUSABLE_KEY_REMAINING_DAYS)}:"
        binding.progressText.text = "${progress.toString().format()}/${goal.toString().format()}"
        // The spoken form truncates both values, so progress 3.7 of goal 10 reads as 3, then the
        // out-of string, then 10.
        binding.progressText.contentDescription =
            "${progress.toInt()}${context.getString(R.string.ACCESSIBILITY_OUT_OF)}${goal.toInt()}"
        binding.daysLeftText.text = dayLeft.format()
    }

    fun bindPersonalProgress(
        progress: Float,
        goal: Float,
        isMonth: Boolean,
        onClickOptions: () -> Unit
    ) {
        binding.moreOption.setVisible(true)
        binding.contentPersonal.setVisible(true)
        binding.moreOption.setOnClickListener { onClickOptions() }

        if (isMonth) {
            binding.progressView.setIcon(
                ContextDrawables.getDrawable(context, R.drawable.i_challenge_monthly)
            )
            // The goal truncated to an Int both picks the plural form and is the formatted
            // argument, so a goal of 4.0 selects the quantity 4 form.
            binding.titleText.text = resources.getQuantityString(
                R.plurals.CHALLENGES_SEVERAL_TITLES_PER_MONTH_PLURALS,
                goal.toInt(), goal.toInt().toString().format()
            )
            binding.finishedLabel.text = "${context.getString(R.string.CHALLENGES_FINISHED_CONTENTS)}:"
        } else {
            binding.progressView.setIcon(
                ContextDrawables.getDrawable(context, R.drawable.i_challenge_daily)
            )
            binding.titleText.text = resources.getQuantityString(
                R.plurals.CHALLENGES_SEVERAL_MINUTES_PER_DAY_PLURALS,
                goal.toInt(), goal.toInt().toString().format()
            )
            binding.finishedLabel.text = "${context.getString(R.string.REUSABLE_KEY_MINUTES)}:"
        }

        binding.progressView.setProgress(progress, goal, true)
        binding.personalProgressText.text = "${progress.toString().format()}/${goal.toString().format()}"
        binding.personalProgressText.contentDescription =
            "${progress.toInt()}${context.getString(R.string.ACCESSIBILITY_OUT_OF)}${goal.toInt()}"
    }

    fun getHeightContentLinear(): Int {
        // Yields 0 when the view is absent or not yet laid out.
        return binding.contentLinear?.height ?: 0
    }

    fun setMaxHeightContentLinear(height: Int) {
        binding.contentLinear?.also {
            // Reassigning layoutParams, not only mutating them, makes the view request a new
            // layout so the exact height takes effect.
            it.layoutParams = it.layoutParams.apply {
                this.height = height
            }
        }
    }
}
