/*
 * Shows the guest login screen: a toolbar above a nested basic login form, both driven by the
 * login view model shared across the activity. The hidden-login flag travels in the fragment
 * arguments, is read in onCreate and handed to the view model when the view is built. Destroying
 * the fragment tells the view model that guest login has closed. Once the view exists, the toolbar
 * title follows the view model state and the navigation button pops the activity back stack.
 */
package velvitro.reader_kotlin.ui.authentication.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import databinding.GuestLoginBinding
import es.velvitro.secdigilib.R
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class GuestLoginFragment: Fragment() {
    companion object {
        fun newInstance(hiddenLogin: Boolean): GuestLoginFragment {
            return GuestLoginFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("hidden_login", hiddenLogin)
                }
            }
        }
    }
    private val viewModel: LoginViewModel by activityViewModel()

    private var hiddenLogin: Boolean = false

    private lateinit var binding: GuestLoginBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments the flag keeps its false default.
        arguments?.let {
            hiddenLogin = it.getBoolean("hidden_login")
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = GuestLoginBinding.inflate(layoutInflater)
        // Runs each time the view is created, not once per fragment, so a rebuilt view calls it
        // again with the same flag.
        viewModel.onGuestLogin(hiddenLogin)
        // The child fragment manager makes the form belong to this fragment, and replace keeps one
        // form in the container even when the view is rebuilt.
        childFragmentManager.beginTransaction().replace(R.id.basicLoginForm, BasicLoginFormFragment.newInstance()).commit()
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.onGuestLoginClosed()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener { onNavigateUpClicked(it) }
        lifecycleScope.launch {
            // Collection starts when the view reaches STARTED and is cancelled below it, so the
            // title is only updated while the view is visible.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect {
                    // isSchool picks between the school and general guest titles, and each new
                    // state applies the title again.
                    binding.toolbar.title = if (it.isSchool) getString(R.string.GUESTS_LOGIN_SCHOOL) else getString(R.string.GUESTS_LOGIN)
                }
            }
        }
    }


    private fun onNavigateUpClicked(view: View) {
        requireActivity().supportFragmentManager.popBackStack()
    }
}
