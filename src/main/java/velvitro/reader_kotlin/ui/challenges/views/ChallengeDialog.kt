package velvitro.reader_kotlin.ui.challenges.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import app.databinding.DialogChallengeGoalBinding
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import velvitro.reader_kotlin.ui.challenges.viewmodels.ActiveChallengesViewModel

/**
 * Sets the patron's daily goal (isDaily) or monthly one, or changes it (isEdit), from the
 * challenge cards; position is the amount first written in.
 */
class ChallengeDialog : AppCompatDialogFragment() {

    private val viewModel: ActiveChallengesViewModel by activityViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = requireArguments()
        val binding = DialogChallengeGoalBinding.inflate(inflater, container, false)
        binding.bindGoal(args.getBoolean(ARG_DAILY), args.getInt(ARG_POSITION), ::dismiss) { goal ->
            viewModel.saveGoal(args.getBoolean(ARG_DAILY), goal, args.getBoolean(ARG_EDIT))
            dismiss()
        }
        return binding.root
    }

    companion object {
        private const val ARG_DAILY = "is_daily"
        private const val ARG_EDIT = "is_edit"
        private const val ARG_POSITION = "position"

        fun newInstance(isDaily: Boolean, isEdit: Boolean = false, position: Int = 0) = ChallengeDialog().apply {
            arguments = Bundle().apply {
                putBoolean(ARG_DAILY, isDaily)
                putBoolean(ARG_EDIT, isEdit)
                putInt(ARG_POSITION, position)
            }
        }
    }
}
