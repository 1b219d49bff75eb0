package whatsnew

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import es.velvitro.secdigilib.R

/**
 * Tells the patron that the app has been updated, with the version it is now on.
 */
class WhatsNewDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        val version = context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()
        return AlertDialog.Builder(context)
            .setTitle(R.string.WHATS_NEW_TITLE)
            .setMessage(getString(R.string.WHATS_NEW_MESSAGE, version))
            .setPositiveButton(R.string.REUSABLE_KEY_ACCEPT, null)
            .create()
    }

    companion object {
        fun newInstance(): WhatsNewDialog = WhatsNewDialog()
    }
}
