/*
 * Lists devices in a RecyclerView that always shows exactly maxItemsCount rows once it has held
 * any device. Rows below the device count use the deactivate layout and are bound to a device; the
 * rest use the plain device layout and stay unbound. Removing a device by id refreshes every row,
 * and btnDeactivate on a bound row passes its device to onItemClick.
 */
package app.devices.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.databinding.ItemDeactivateDeviceBinding
import app.databinding.ItemDeviceBinding
import app.devices.model.DeviceUi
import app.extensions.findLifecycleOwner
import velvitro.reader_kotlin.ui.devicesmanagement.viewmodel.ItemDeactivateDeviceViewModel

class DevicesAdapter : RecyclerView.Adapter<DevicesAdapter.DeviceViewHolder>() {

    private val devices = ArrayList<DeviceUi>()
    /**
     * Set only by removeDevice and never cleared, so after the last removal even setDevices with
     * an empty list keeps the fixed row count.
     */
    private var emptyStateShown = false

    /**
     * Fixed row count; with more devices than this, for example 8, only the first 6 appear.
     */
    private val maxItemsCount = 6
    var onItemClick: ((DeviceUi) -> Unit)? = null

    fun setDevices(devicesList: List<DeviceUi>) {
        devices.clear()
        devices.addAll(devicesList)
        notifyDataSetChanged()
    }

    fun removeDevice(device: DeviceUi) {
        // Matched by id, not equality, and only the first match is removed; an unknown id does
        // nothing.
        devices.firstOrNull { it.id == device.id }?.let {
            devices.remove(it)
            if (devices.isNotEmpty()) {
                // A full refresh is used because the row count stays fixed: one removal shifts
                // which positions get the deactivate layout.
                notifyDataSetChanged()
            } else {
                // Set before notifyDataSetChanged() so the fixed row count still applies once the list is empty.
                emptyStateShown = true
                notifyDataSetChanged()
            }
        }
    }

    override fun onBindViewHolder(holder: DeviceViewHolder, position: Int) {
        if (position < devices.size)
            holder.bind(devices[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceViewHolder {
        return if (viewType == 0) {
            DeviceViewHolder(
                ItemDeactivateDeviceBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        } else {
            DeviceViewHolder(
                ItemDeviceBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
    }

    // Once there are devices, or the last one has been removed, a fixed number of rows is shown.
    override fun getItemCount(): Int {
        return if (devices.size > 0 || emptyStateShown) maxItemsCount else devices.size
    }

    // Rows past the device list use the second view type.
    override fun getItemViewType(position: Int): Int {
        return if (position < devices.size) 0 else 1
    }

    inner class DeviceViewHolder(private val binding: ViewBinding) :
        RecyclerView.ViewHolder(binding.root) {

        private val viewModel = ItemDeactivateDeviceViewModel()

        fun bind(device: DeviceUi) {
            // Only the deactivate layout has the title and status views. Old observers for this
            // owner are removed first so that rebinding a recycled holder does not add more.
            if (binding is ItemDeactivateDeviceBinding) {
                binding.root.findLifecycleOwner()?.let { owner ->
                    viewModel.titleDevice.removeObservers(owner)
                    viewModel.status.removeObservers(owner)
                    viewModel.titleDevice.observe(owner) { title ->
                        binding.tvTitle.text = title
                    }

                    viewModel.status.observe(owner) { status ->
                        binding.tvStatus.text = status
                    }
                }
            }
            viewModel.bind(device)
        }

        init {
            if (binding is ItemDeactivateDeviceBinding) {
                binding.btnDeactivate.setOnClickListener {
                    val position = getAdapterPosition()
                    // NO_POSITION (-1) is skipped; any other position indexes devices directly.
                    if (position != RecyclerView.NO_POSITION)
                        onItemClick?.invoke(
                            devices[position])
                }
            }
        }
    }

}
