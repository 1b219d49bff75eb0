package velvitro.reader_kotlin.ui.challenges.views

import app.databinding.DialogChallengeGoalBinding
import es.velvitro.secdigilib.R
import extensions.setVisible

/** The most minutes a daily goal can ask: a whole day. */
private const val MINUTES_A_DAY = 1440

/**
 * Fills the goal form for the daily goal (minutes) or the monthly one (titles), with amount
 * written in when above zero. Save hands a valid amount to onSave and else shows why it is not.
 */
internal fun DialogChallengeGoalBinding.bindGoal(isDaily: Boolean, amount: Int, onCancel: () -> Unit, onSave: (Int) -> Unit) {
    goalTitle.setText(if (isDaily) R.string.CHALLENGES_SET_DAILY_GOAL else R.string.CHALLENGES_SET_MONTHLY_GOAL)
    goalSubtitle.setText(if (isDaily) R.string.CHALLENGES_SET_DAILY_GOAL_SUBTITLE else R.string.CHALLENGES_SET_MONTHLY_GOAL_SUBTITLE)
    if (amount > 0) goalInput.setText(amount.toString())
    buttonCancel.setOnClickListener { onCancel() }
    buttonSave.setOnClickListener {
        val goal = goalInput.text.toString().toIntOrNull() ?: 0
        val error = when {
            goal <= 0 -> R.string.CHALLENGES_GOAL_ZERO
            isDaily && goal > MINUTES_A_DAY -> R.string.CHALLENGES_GOAL_TOO_MANY_MINUTES
            else -> null
        }
        goalError.setVisible(error != null)
        if (error != null) goalError.setText(error) else onSave(goal)
    }
}
