/*
 * Shows an about screen whose label holds the installed app's version name, and passes a tap on
 * that label to AboutViewModel. The view model answers through navigationState, which the fragment
 * collects while its view is started. A HIDDEN_LOGIN target puts GuestLoginFragment into the
 * activity container and then tells the view model the navigation is done. The toolbar's up button
 * pops the activity back stack.
 */
package velvitro.reader_kotlin.ui.about

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.dialog.BaseFragment
import app.databinding.FragmentAboutBinding
import app.databinding.AboutDataBinding
import extensions.setVisible
import es.velvitro.secdigilib.R
import kotlinx.coroutines.launch
import velvitro.reader_kotlin.ui.authentication.login.GuestLoginFragment

class AboutFragment : BaseFragment() {

    companion object {
        fun newInstance(): AboutFragment {
            return AboutFragment()
        }
    }

    private lateinit var binding: FragmentAboutBinding
    private lateinit var aboutDataBinding: AboutDataBinding

    private val viewModelLazy by viewModels<AboutViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentAboutBinding.inflate(layoutInflater)
        aboutDataBinding = binding.aboutData
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        lifecycleScope.launch {
            // Collection runs only while the view lifecycle is at least STARTED. It is cancelled
            // below that and starts again from the beginning when the view is started again.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModelLazy.navigationState.collect { handleState(it) }
            }
        }

        with(binding) {
            toolbar.setNavigationOnClickListener(::onNavigateUpClick)
        }
        setActivitySubtitleRes(ContextCompat.getColor(requireContext(), R.color.color_14))
        // The version name is read from this package's own PackageInfo and placed into the
        // formatted string resource.
        aboutDataBinding.versionLabel.text =
            getString(
                R.string.STRING_ABOUT_LABEL_VELVITRO_VERSION,
                requireContext().packageManager.getPackageInfo(requireContext().packageName, 0).versionName
            )
        aboutDataBinding.versionLabel.setOnClickListener(::onVersionClick)
        // Only the version name is shown; the version code view is hidden.
        aboutDataBinding.versionCode.setVisible(false)
    }

    private fun handleState(state: AboutViewModel.AboutState) {
        // Any navigation target other than HIDDEN_LOGIN is ignored.
        when (state.navigation) {
            AboutViewModel.NavigationTarget.HIDDEN_LOGIN -> {
                activity?.supportFragmentManager
                    ?.beginTransaction()
                    ?.replace(
                        R.id.container,
                        GuestLoginFragment.newInstance(true)
                    )
                    ?.addToBackStack("GUEST_LOGIN")
                    ?.commit()
                // This runs after the transaction is set up, even when no activity is attached and
                // nothing was committed.
                viewModelLazy.onNavigationDone()
            }

            else -> {}
        }
    }

    private fun onNavigateUpClick(@Suppress("UNUSED_PARAMETER") view: View) {
        activity?.supportFragmentManager?.popBackStack()
    }

    private fun onVersionClick(@Suppress("UNUSED_PARAMETER") view: View) {
        viewModelLazy.clickVersion()
    }
}
