/*
 * Shows a modal dialog with an image and a message built from an HTML string, where both buttons
 * simply dismiss it. onCreate inflates the binding, fills the views and then calls
 * applyLayoutParams. That method makes the window's width the screen width minus a margin on each
 * side, capped at a maximum width, and centres the window. After the first layout pass it also
 * caps the window height when the content is taller than the root view.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import androidx.core.text.HtmlCompat
import app.databinding.HtmlMessageBinding
import es.velvitro.secdigilib.R

open class HtmlMessageDialog(
    context: Context,
    private val textShow: String,
    private val imageResId: Int
) : Dialog(context) {

    private var _binding: HtmlMessageBinding? = null
    /**
     * Non-null accessor for _binding, which throws if it is read before onCreate has inflated the
     * layout.
     */
    val binding: HtmlMessageBinding
        get() = _binding!!

    private fun onPositiveClick(view: View) {
        dismiss()
    }

    private fun onNegativeClick(view: View) {
        dismiss()
    }

    private fun applyLayoutParams() {
        val displayMetrics = context.resources.displayMetrics
        val margin = context.resources.getDimension(R.dimen.support_dialog_margin)
        val horizontalMargin =
            displayMetrics.widthPixels - 2 * margin
        val params = window?.attributes
        // For example, a 1080px screen with a 48px margin gives 984px, which is then lowered to
        // the modal_max_width dimension if that dimension is smaller.
        params?.width = horizontalMargin.toInt().coerceAtMost(
            context.resources.getDimension(R.dimen.modal_max_width).toInt()
        )
        params?.gravity = Gravity.CENTER
        window?.attributes = params as WindowManager.LayoutParams

        // Heights are only known after layout, and the listener removes itself on its first call,
        // so the height check runs once.
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                binding.root.viewTreeObserver.removeOnGlobalLayoutListener(this)

                val contentHeight = binding.content.height
                val screenHeight = binding.root.height

                // Limit the dialog height when the content is taller than the root view.
                if (contentHeight > screenHeight) {
                    params?.height =
                        screenHeight - margin.toInt()
                    window?.attributes = params
                }
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = HtmlMessageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val finalText = HtmlCompat.fromHtml(
            textShow, HtmlCompat.FROM_HTML_MODE_LEGACY
        )
        // Calling toString on the parsed Spanned keeps only its text, so the HTML markup is
        // dropped rather than shown as styling.
        binding.message.text = finalText.toString()
        binding.image.setImageResource(imageResId)

        binding.positiveButton.setOnClickListener { onPositiveClick(it) }
        binding.negativeButton.setOnClickListener { onNegativeClick(it) }

        // This must follow setContentView, because the layout listener reads binding.
        applyLayoutParams()
        window?.setBackgroundDrawableResource(R.drawable.background_dialog_rounded)
    }

}
