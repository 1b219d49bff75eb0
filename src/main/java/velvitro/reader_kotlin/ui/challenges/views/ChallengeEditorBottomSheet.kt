package velvitro.reader_kotlin.ui.challenges.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.DialogChallengeGoalBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import velvitro.reader_kotlin.ui.challenges.viewmodels.ActiveChallengesViewModel

/**
 * The goal form from a personal goal's detail: sets the daily goal (isDaily) or the monthly one,
 * or changes it (isEdit), with amountDefault written in.
 */
class ChallengeEditorBottomSheet : BottomSheetDialogFragment() {

    private val viewModel: ActiveChallengesViewModel by activityViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = requireArguments()
        val binding = DialogChallengeGoalBinding.inflate(inflater, container, false)
        binding.bindGoal(args.getBoolean(ARG_DAILY), args.getInt(ARG_AMOUNT), ::dismiss) { goal ->
            viewModel.saveGoal(args.getBoolean(ARG_DAILY), goal, args.getBoolean(ARG_EDIT))
            dismiss()
        }
        return binding.root
    }

    companion object {
        private const val ARG_DAILY = "is_daily"
        private const val ARG_EDIT = "is_edit"
        private const val ARG_AMOUNT = "amount_default"

        fun newInstance(isDaily: Boolean, isEdit: Boolean, amountDefault: Int) = ChallengeEditorBottomSheet().apply {
            arguments = Bundle().apply {
                putBoolean(ARG_DAILY, isDaily)
                putBoolean(ARG_EDIT, isEdit)
                putInt(ARG_AMOUNT, amountDefault)
            }
        }
    }
}
