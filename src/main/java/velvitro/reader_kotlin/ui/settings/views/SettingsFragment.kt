/*
 * Wires the switch and the language button to the view model and navigation, and redraws the
 * switch from the view model's state while the view is started. The state holds the value, not the
 * switch, so after each emission the switch shows what was last saved.
 */
package velvitro.reader_kotlin.ui.settings.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import app.databinding.FragmentSettingsBinding
import app.dialog.BaseFragment
import es.velvitro.secdigilib.R
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import velvitro.reader_kotlin.ui.settings.viewmodels.SettingsViewModel

/** The patron's settings: whether recommendations are shown, and the language. */
class SettingsFragment : BaseFragment() {

    private lateinit var binding: FragmentSettingsBinding
    private val viewModel by viewModel<SettingsViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Setting isChecked in render fires this listener too; the view model returns early when
        // the value equals its state and no save is pending, so a redraw starts no save.
        binding.showRecommendationsSwitch.setOnCheckedChangeListener { _, checked ->
            viewModel.onShowRecommendationsChanged(checked)
        }
        binding.languageButton.setOnClickListener { findNavController().navigate(R.id.languageFragment) }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect { render(it) }
            }
        }
    }

    private fun render(state: SettingsViewModel.SettingsState) {
        binding.showRecommendationsSwitch.isChecked = state.showRecommendations
        // The flag is cleared right after the message is shown, because the state is replayed
        // whenever collection resumes and would show the message again.
        if (state.error) {
            showErrorResource(R.string.REUSABLE_KEY_GENERIC_ERROR)
            viewModel.onErrorShown()
        }
    }
}
