package velvitro.reader.nubePlayer.view.intent

import android.content.Context
import android.content.Intent
import velvitro.reader.nubePlayer.view.ReaderActivity

/**
 * Opens the reader on a loan's book; reference is the record id of the loan.
 */
class NubeReaderIntent(private val context: Context, reference: String) : Intent(context, ReaderActivity::class.java) {

    init {
        putExtra(EXTRA_REFERENCE, reference)
    }

    fun launch() = context.startActivity(this)

    companion object {
        const val EXTRA_REFERENCE = "extra_reader_reference"
    }
}
