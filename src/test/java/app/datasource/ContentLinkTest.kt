package app.datasource

import app.data.DataSource
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.AppDriver
import testsupport.ServerRule
import testsupport.VALDELUZ
import testsupport.logIn
import velvitro.reader.utils.network.exceptions.ResponseException
import velvitro.reader_kotlin.ui.main.MainActivity

/**
 * A title's content link (J97), through the app's data source: the server resolves where it
 * leads (the loan's file) and gives the book's chapters as HTML files; a title not on loan has none.
 */
@RunWith(RobolectricTestRunner::class)
class ContentLinkTest {

    @get:Rule
    val app = ServerRule()

    @Test
    fun theLinkLeadsToTheLoansFileWithItsChaptersAsHtml() {
        AppDriver().launch().logIn(VALDELUZ, "ana.garcia", "lectura2024").until { activity is MainActivity }
        val dataSource = app.koin.get<DataSource>()
        val valdeluz = app.server.store.libraries[0]

        val url = runBlocking { dataSource.getCustomURL(valdeluz.id, "opac/api/v2/records/5001/content") }
        assertEquals(app.server.url(valdeluz) + "opac/api/v2/records/5001/file", url)
        val files = runBlocking { dataSource.getHTMLFiles(valdeluz.id, "opac/api/v2/records/5001/content") }["files"] as Map<*, *>
        assertEquals(app.server.store.shelf.chapters("5001")!!.size, files.size)
        assertTrue((files["ch2.html"] as String).contains("<h1>La tormenta</h1>"))

        val refused = assertThrows(ResponseException::class.java) {
            runBlocking { dataSource.getCustomURL(valdeluz.id, "opac/api/v2/records/5002/content") }
        }
        assertEquals(404, refused.statusCode)
    }
}
