/*
 * Dialog that lets the user choose which purchase statuses (waiting, bought, refused) are
 * included. When the dialog is created, its checkboxes take their state from the listener. On the
 * positive button, the three checkbox states are written into one map and passed to the listener.
 * `setListener` has to be called before the dialog is created; otherwise every box starts
 * unchecked and no callback fires.
 */
package velvitro.reader_kotlin.ui.purchaseSuggestions.views

import android.app.Dialog
import android.os.Bundle
import android.widget.LinearLayout

import androidx.fragment.app.DialogFragment

import app.databinding.DialogPurchaseFilterBinding
import alert.MessageDialogBuilder as StyledDialogBuilder
import app.model.PurchaseStatus

import utils.StringUtils

class FilterDialogFragment: DialogFragment() {

    interface FilterListener {
        fun isStatusSelected(status: PurchaseStatus): Boolean
        fun onFiltersChanged(statusSelections: HashMap<PurchaseStatus, Boolean>)
    }

    private var listener: FilterListener? = null
    private lateinit var binding: DialogPurchaseFilterBinding
    /**
     * Starts with every status set to true. The same map instance is handed to the listener on
     * each confirmation, so the listener receives this fragment's live map rather than a snapshot.
     */
    private val statusSelections = HashMap<PurchaseStatus, Boolean>()

    init {
        statusSelections[PurchaseStatus.WAITING] = true
        statusSelections[PurchaseStatus.BOUGHT] = true
        statusSelections[PurchaseStatus.REFUSED] = true
    }

    fun setListener(listener: FilterListener) {
        this.listener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val layoutInflater = requireActivity().layoutInflater
        binding = DialogPurchaseFilterBinding.inflate(layoutInflater, null, false)
        binding.statusBought.setStatus("BOUGHT")
        binding.statusRefused.setStatus("REFUSED")
        binding.statusWaiting.setStatus("WAITING")
        // With no listener, the query yields null and the box falls back to unchecked.
        binding.checkBought.isChecked = listener?.isStatusSelected(PurchaseStatus.BOUGHT) ?: false
        binding.checkWaiting.isChecked = listener?.isStatusSelected(PurchaseStatus.WAITING) ?: false
        binding.checkRefused.isChecked = listener?.isStatusSelected(PurchaseStatus.REFUSED) ?: false
        val dialogBuilder = StyledDialogBuilder(requireContext())
        dialogBuilder
            .setView(binding.root)
            .setTitle(es.velvitro.secdigilib.R.string.STRING_POPUP_MENU_LABEL_FILTER_ELEMENTS)
            .setPositiveButton(es.velvitro.secdigilib.R.string.STRING_POPUP_MENU_LABEL_FILTER_BUTTON) { dialog, _ ->
                statusSelections[PurchaseStatus.WAITING] = binding.checkWaiting.isChecked
                // The map is updated only on the positive button. Cancelling leaves it, and the
                // listener, untouched.
                statusSelections[PurchaseStatus.BOUGHT] = binding.checkBought.isChecked
                statusSelections[PurchaseStatus.REFUSED] = binding.checkRefused.isChecked
                listener?.onFiltersChanged(statusSelections)
                dialog.dismiss()
            }
            .setNegativeButton(es.velvitro.secdigilib.R.string.REUSABLE_KEY_CANCEL) { dialog, _ ->
                dialog.dismiss()
            }
         val dialog = dialogBuilder.create()
         // The buttons are resized once the dialog is shown. -1 and -2 are the DialogInterface ids
         // of the positive and negative buttons.
         dialog.setOnShowListener {
            // Set buttons
            val params1 = dialog.getButton(-1).layoutParams as LinearLayout.LayoutParams
            // Both buttons are given a 36dp height. The positive button gets a 16dp left margin,
            // while the negative one gets a 16dp top margin.
            params1.height = StringUtils.dpToPx(36)
            params1.setMargins(StringUtils.dpToPx(16),0,0,0)
            dialog.getButton(-1).layoutParams = params1
            dialog.getButton(-1).setPadding(16,0, 16, 0)
            val params2 = dialog.getButton(-2).layoutParams as LinearLayout.LayoutParams
            params2.height = StringUtils.dpToPx(36)
            params2.setMargins(0, StringUtils.dpToPx(16),0,0)
            dialog.getButton(-2).layoutParams = params2
            dialog.getButton(-2).setPadding(16,0, 16, 0)
        }
        return dialog
    }
}
