package velvitro.reader.record.view

import android.content.Context
import velvitro.reader.record.model.dao.Record
import velvitro.reader_kotlin.ui.main.MainActivity

/** Opens a title from a screen: the main screen records the opening (for its rating and recommending prompts). */
class RecordOpener(private val context: Context, private val record: Record, private val fromUser: Boolean) {
    fun open() {
        (context as? MainActivity)?.openRecord(record.id)
    }
}
