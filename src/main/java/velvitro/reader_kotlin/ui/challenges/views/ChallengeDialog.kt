package velvitro.reader_kotlin.ui.challenges.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import velvitro.reader_kotlin.ui.challenges.viewmodels.ActiveChallengesViewModel

/**
 * Sets the patron's daily goal (isDaily) or monthly one, or changes it (isEdit), from the
 * challenge cards; position is the amount first written in.
 */
class ChallengeDialog : AppCompatDialogFragment() {

    private val viewModel: ActiveChallengesViewModel by activityViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        goalForm(inflater, container, viewModel)

    companion object {
        fun newInstance(isDaily: Boolean, isEdit: Boolean = false, position: Int = 0) =
            ChallengeDialog().apply { arguments = goalArguments(isDaily, isEdit, position) }
    }
}
