package velvitro.reader.record.view

import android.content.Context
import androidx.core.os.bundleOf
import es.velvitro.secdigilib.R
import velvitro.reader.record.model.dao.Record
import velvitro.reader_kotlin.ui.main.MainActivity

/** Opens a title from a screen of the main screen: its detail, whose host records the opening (RecordFragment). */
class RecordOpener(private val context: Context, private val record: Record, private val fromUser: Boolean) {
    fun open() {
        (context as? MainActivity)?.navController?.navigate(
            R.id.action_global_record_nav_graph, bundleOf("bundle_record_id" to record.id, "bundle_by_user" to fromUser)
        )
    }
}
