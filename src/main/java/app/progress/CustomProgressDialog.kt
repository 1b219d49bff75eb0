package app.progress

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.Window
import app.databinding.CustomProgressDialogBinding

/**
 * A spinning progress indicator with a message, shown while the screen waits for a long task.
 */
class CustomProgressDialog(context: Context) : Dialog(context) {

    private val binding = CustomProgressDialogBinding.inflate(LayoutInflater.from(context))

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(binding.root)
    }

    fun setMessage(message: CharSequence) {
        binding.message.text = message
    }
}
