package velvitro.reader_kotlin.ui.challenges.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.databinding.DialogChallengeGoalBinding
import es.velvitro.secdigilib.R
import extensions.setVisible
import velvitro.reader_kotlin.ui.challenges.viewmodels.ActiveChallengesViewModel

/** The most minutes a daily goal can ask: a whole day. */
private const val MINUTES_A_DAY = 1440
private const val ARG_DAILY = "is_daily"
private const val ARG_EDIT = "is_edit"
private const val ARG_AMOUNT = "amount_default"

/** The arguments of a goal form: the daily goal or the monthly one, changed or set, the amount first written in. */
internal fun goalArguments(isDaily: Boolean, isEdit: Boolean, amount: Int) = Bundle().apply {
    putBoolean(ARG_DAILY, isDaily)
    putBoolean(ARG_EDIT, isEdit)
    putInt(ARG_AMOUNT, amount)
}

/**
 * The goal form of the dialog, for the daily goal (minutes) or the monthly one (titles) its
 * arguments name, with their amount written in when above zero. Save sets a valid amount through
 * the view model and closes, else shows why it is not valid.
 */
internal fun DialogFragment.goalForm(inflater: LayoutInflater, container: ViewGroup?, viewModel: ActiveChallengesViewModel): View {
    val args = requireArguments()
    val isDaily = args.getBoolean(ARG_DAILY)
    val binding = DialogChallengeGoalBinding.inflate(inflater, container, false)
    binding.goalTitle.setText(if (isDaily) R.string.CHALLENGES_SET_DAILY_GOAL else R.string.CHALLENGES_SET_MONTHLY_GOAL)
    binding.goalSubtitle.setText(if (isDaily) R.string.CHALLENGES_SET_DAILY_GOAL_SUBTITLE else R.string.CHALLENGES_SET_MONTHLY_GOAL_SUBTITLE)
    if (args.getInt(ARG_AMOUNT) > 0) binding.goalInput.setText(args.getInt(ARG_AMOUNT).toString())
    binding.buttonCancel.setOnClickListener { dismiss() }
    binding.buttonSave.setOnClickListener {
        val goal = binding.goalInput.text.toString().toIntOrNull() ?: 0
        val error = when {
            goal <= 0 -> R.string.CHALLENGES_GOAL_ZERO
            isDaily && goal > MINUTES_A_DAY -> R.string.CHALLENGES_GOAL_TOO_MANY_MINUTES
            else -> null
        }
        binding.goalError.setVisible(error != null)
        if (error != null) {
            binding.goalError.setText(error)
        } else {
            viewModel.saveGoal(isDaily, goal, args.getBoolean(ARG_EDIT))
            dismiss()
        }
    }
    return binding.root
}
