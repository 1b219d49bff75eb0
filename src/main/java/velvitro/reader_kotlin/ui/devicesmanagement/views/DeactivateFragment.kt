/*
 * Shows the device list from DeactivateViewModel and sends adapter taps back to onDeactivate.
 * onViewCreated starts the load and collects state while the view is at least STARTED. From that
 * state it sets the title, hands the first non-null device list to the adapter, removes
 * deactivated devices and asks MainActivity for its unlinked alert.
 */
package velvitro.reader_kotlin.ui.devicesmanagement.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.FragmentDeactivateBinding
import app.devices.ui.DevicesAdapter
import app.dialog.BaseFragment
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import velvitro.reader_kotlin.ui.devicesmanagement.viewmodel.DeactivateViewModel
import velvitro.reader_kotlin.ui.main.MainActivity

/**
 * The devices activated on the patron's account, each with its deactivate button (the screen of
 * LoginScreen.DEACTIVATE_DEVICE). The list shows once loaded; a deactivated device leaves it, and
 * this device deactivated gets the main screen's unlinked alert.
 */
class DeactivateFragment : BaseFragment() {

    private lateinit var binding: FragmentDeactivateBinding
    private val viewModel by viewModel<DeactivateViewModel>()
    private val adapter = DevicesAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentDeactivateBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rvDevices.layoutManager = LinearLayoutManager(requireContext())
        adapter.onItemClick = viewModel::onDeactivate
        viewModel.loadDevices()
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops below STARTED and restarts when the view returns, and the StateFlow
            // then replays its current state.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect { state ->
                    binding.tvDevicesTitle.text = state.title
                    // The adapter is attached only once, on the first state that has devices.
                    // Later changes reach it through removeDevice rather than setDevices, and the
                    // list stays empty until then.
                    if (binding.rvDevices.adapter == null && state.devices != null) {
                        adapter.setDevices(state.devices)
                        binding.rvDevices.adapter = adapter
                    }
                    state.removed?.let(adapter::removeDevice)
                    if (state.unlinked) (activity as? MainActivity)?.showUnlinkedAlert()
                }
            }
        }
    }
}
