package navigation

import android.content.Context
import app.loans.LoanRecord
import velvitro.reader.nubePlayer.view.intent.NubeReaderIntent
import velvitro.reader_kotlin.ui.mediaplayer.views.MediaPlayerActivity

/** Opens a loan as the bookshelf's Access does: an ebook in the reader, an audiobook or a video in the player. */
fun openLoan(context: Context, record: LoanRecord) {
    when {
        record.isEbook -> NubeReaderIntent(context, record.recordId).launch()
        record.isStreaming -> context.startActivity(MediaPlayerActivity.newIntent(context, record))
    }
}
