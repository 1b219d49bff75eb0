/*
 * Wraps an AlertDialog that shows a challenge's title, description, progress and remaining days in
 * a custom layout. The init block inflates and fills the view and wires its buttons, so the dialog
 * is ready to show as soon as it is built. Callers then call show and may set a confirm callback
 * either before or after that. Closing only dismisses the dialog, while confirming dismisses it
 * and then runs the callback if one is set.
 */
package app.challenges.banner

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.WindowManager
import app.databinding.ChallengeDialogBinding
import utils.DeviceUtils
import es.velvitro.secdigilib.R

class BannerChallengeDialog(
    context: Context,
    challengeTitle: String?,
    challengeDescription: String?,
    textContent: String?,
    progressContent: String?,
    progressDay: String?
) {

    private val dialog: AlertDialog
    private val binding: ChallengeDialogBinding
    /**
     * Stays null until setOnConfirmListener is called; confirming with no callback just closes the
     * dialog.
     */
    private var onConfirm: (() -> Unit)? = null

    private fun onDismissClick() {
        this.dismiss()
    }

    private fun onConfirmClick() {
        this.dismiss()
        this.onConfirm?.invoke()
    }

    fun dismiss() {
        this.dialog.dismiss()
    }

    fun setOnConfirmListener(action: () -> Unit) {
        this.onConfirm = action
    }

    fun show() {
        this.dialog.show()

        // On large screens the width is fixed to the alert_large dimension and the height wraps
        // the content; this runs after show so that the dialog's own sizing when it is shown does
        // not replace it.
        if(DeviceUtils.isLargeScreen()) {
            this.dialog.window?.setLayout(
                this.dialog.context.resources.getDimensionPixelSize(R.dimen.alert_large),
                WindowManager.LayoutParams.WRAP_CONTENT
            )
        }
    }

    init {
        val builder = AlertDialog.Builder(context)
        val inflater = LayoutInflater.from(context)

        val view = inflater.inflate(R.layout.dialog_banner_challenge, null)

        this.binding = ChallengeDialogBinding.bind(view)
        val binding = this.binding
        // The unit labels are lowercased here, so callers pass them in their normal case.
        binding.textDay.text = context.getString(R.string.REUSABLE_KEY_REMAINING_DAYS).lowercase()
        binding.challengeTitle.text = challengeTitle
        binding.challengeDescription.text = challengeDescription
        binding.progressContent.text = progressContent
        binding.textContent.text = textContent?.lowercase()
        binding.progressDay.text = progressDay

        binding.closeDialog.setOnClickListener { this.onDismissClick() }
        binding.buttonContent.setOnClickListener { this.onConfirmClick() }

        builder.setView(view)
        this.dialog = builder.create()
    }

}
