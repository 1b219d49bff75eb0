/*
 * The last page of the onboarding questionnaire, inflated from its layout with no logic of its
 * own.
 */
package fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import es.velvitro.secdigilib.R

/** The questionnaire's last page: the answers are ready to be saved. */
class OnboardingEndFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_onboarding_end, container, false)

    companion object {
        // This always returns a new fragment, even though the declared return type is nullable.
        fun newInstance(): OnboardingEndFragment? = OnboardingEndFragment()
    }
}
