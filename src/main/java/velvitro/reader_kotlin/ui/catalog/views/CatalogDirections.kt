package velvitro.reader_kotlin.ui.catalog.views

import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import es.velvitro.secdigilib.R

/** The catalogue, opened on the given titles (recordIds, comma-joined) from the screen named by catalogFragment. */
object CatalogDirections {

    fun actionToCatalog(recordIsbn: String, recordSelectedId: String, catalogFragment: String, recordIds: String?): NavDirections =
        RecordDetailFragmentDirections.Directions(
            R.id.catalogFragment2,
            bundleOf("recordIsbn" to recordIsbn, "recordSelectedId" to recordSelectedId, "catalogFragment" to catalogFragment, "recordIds" to recordIds)
        )
}
