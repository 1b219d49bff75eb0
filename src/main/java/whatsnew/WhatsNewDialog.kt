/*
 * Wraps a view-bound layout in an AlertDialog and fills it from WhatsNewViewModel.state. On each
 * state, the logo is loaded through GlideHelper and the titles are written one per line. The first
 * state is the empty default, so the dialog opens blank and fills in when the load ends.
 */
package whatsnew

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import app.databinding.DialogWhatsNewBinding
import es.velvitro.secdigilib.R
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import velvitro.reader.utils.glide.GlideHelper
import velvitro.reader_kotlin.ui.whatsnew.viewmodels.WhatsNewViewModel

/**
 * What is new at the library: its logo and its new titles, each with its author.
 */
class WhatsNewDialog : DialogFragment() {

    private val viewModel: WhatsNewViewModel by viewModel()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = DialogWhatsNewBinding.inflate(layoutInflater)
        // Uses the fragment's lifecycleScope because the dialog is built in onCreateDialog with no
        // fragment view; collection ends when the fragment is destroyed.
        lifecycleScope.launch {
            viewModel.state.collect { state ->
                GlideHelper.getInstance().loadImage(state.logo, binding.ivLogo, R.drawable.placeholder_image)
                // Each line is the WHATS_NEW_BOOK string with the title and author as its
                // arguments; an empty list leaves the text empty.
                binding.tvBooks.text = state.books.joinToString("\n") { getString(R.string.WHATS_NEW_BOOK, it.title, it.author) }
            }
        }
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.WHATS_NEW_TITLE)
            .setView(binding.root)
            .setPositiveButton(R.string.REUSABLE_KEY_ACCEPT, null)
            .create()
    }

    companion object {
        fun newInstance(): WhatsNewDialog = WhatsNewDialog()
    }
}
