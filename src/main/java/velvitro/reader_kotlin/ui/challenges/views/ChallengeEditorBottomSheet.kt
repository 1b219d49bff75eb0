package velvitro.reader_kotlin.ui.challenges.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import velvitro.reader_kotlin.ui.challenges.viewmodels.ActiveChallengesViewModel

/**
 * The goal form from a personal goal's detail: sets the daily goal (isDaily) or the monthly one,
 * or changes it (isEdit), with amountDefault written in.
 */
class ChallengeEditorBottomSheet : BottomSheetDialogFragment() {

    private val viewModel: ActiveChallengesViewModel by activityViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        goalForm(inflater, container, viewModel)

    companion object {
        fun newInstance(isDaily: Boolean, isEdit: Boolean, amountDefault: Int) =
            ChallengeEditorBottomSheet().apply { arguments = goalArguments(isDaily, isEdit, amountDefault) }
    }
}
