// Stand-in for the library's reading services (part of LibraryStore): the ePub of each title that has
// one (its chapters in reader-books.json, packed as an ePub when asked for), a PDF title's PDF (made
// from its title, author and pages in the library's data) and, per patron (library
// and user ids) and book, the annotations and bookmarks and the last reading position; the dictionary
// that looks up a selected word (dictionary.json).
package libraryserver

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import java.io.ByteArrayOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

class ReaderShelf {

    /** A chapter of a book: its title and its text. */
    class Chapter(val title: String, val text: String)

    private val books: Map<String, List<Chapter>> = Gson().fromJson(
        ReaderShelf::class.java.getResource("reader-books.json")!!.readText(),
        object : TypeToken<Map<String, List<Chapter>>>() {}.type
    )

    /** The dictionary's entries by headword: the definition (HTML) and the entries the word may stand for. */
    val dictionary: Map<String, JsonObject> = Gson().fromJson(
        ReaderShelf::class.java.getResource("dictionary.json")!!.readText(),
        object : TypeToken<Map<String, JsonObject>>() {}.type
    )

    /** Annotations and bookmarks as the app sent them (id, libraryId, userId, bookId ...). */
    val annotations = mutableListOf<JsonObject>()

    /** The last reading position per library, user and book, as the last device sent it. */
    val positions = mutableMapOf<Triple<String, String, String>, JsonObject>()

    /** The chapters of the title's book, or null when the shelf has none. */
    fun chapters(titleId: String): List<Chapter>? = books[titleId]

    /** The title's book as an ePub (title, spine, table of contents, one page a chapter; the same bytes each time), or null. */
    fun epub(titleId: String, title: String): ByteArray? {
        val chapters = books[titleId] ?: return null
        val bytes = ByteArrayOutputStream()
        ZipOutputStream(bytes).use { zip ->
            fun put(name: String, text: String) {
                zip.putNextEntry(ZipEntry(name).apply { time = 0 }); zip.write(text.toByteArray()); zip.closeEntry()
            }
            put("mimetype", "application/epub+zip")
            put("META-INF/container.xml", """<?xml version="1.0"?><container xmlns="urn:oasis:names:tc:opendocument:xmlns:container" version="1.0"><rootfiles><rootfile full-path="OEBPS/content.opf" media-type="application/oebps-package+xml"/></rootfiles></container>""")
            val ids = chapters.indices.map { "ch${it + 1}" }
            put("OEBPS/content.opf", """<?xml version="1.0"?><package xmlns="http://www.idpf.org/2007/opf" version="2.0"><metadata xmlns:dc="http://purl.org/dc/elements/1.1/"><dc:title>$title</dc:title></metadata><manifest>""" +
                ids.joinToString("") { """<item id="$it" href="$it.xhtml" media-type="application/xhtml+xml"/>""" } +
                """<item id="ncx" href="toc.ncx" media-type="application/x-dtbncx+xml"/></manifest><spine toc="ncx">""" +
                ids.joinToString("") { """<itemref idref="$it"/>""" } + "</spine></package>")
            put("OEBPS/toc.ncx", """<?xml version="1.0"?><ncx xmlns="http://www.daisy.org/z3986/2005/ncx/" version="2005-1"><navMap>""" +
                chapters.indices.joinToString("") { """<navPoint id="n$it"><navLabel><text>${chapters[it].title}</text></navLabel><content src="${ids[it]}.xhtml"/></navPoint>""" } +
                "</navMap></ncx>")
            chapters.forEachIndexed { i, chapter ->
                put("OEBPS/${ids[i]}.xhtml", """<?xml version="1.0"?><html xmlns="http://www.w3.org/1999/xhtml"><head><title>${chapter.title}</title></head><body><h1>${chapter.title}</h1><p>${chapter.text}</p></body></html>""")
            }
        }
        return bytes.toByteArray()
    }

    /**
     * A PDF title's book: a small PDF (Helvetica, A5 pages) with the title in its information, a first page with the
     * title and the author, then a page for each of the title's pages of text (its pages), in short lines; the same bytes each time.
     */
    fun pdf(title: JsonObject): ByteArray {
        fun string(text: String) = "(" + text.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)") + ")"
        val pages = listOf(listOf(title["title"].asString, title["author"].asString)) + (title["pages"]?.asJsonArray ?: emptyList()).map { page ->
            page.asString.split(" ").fold(listOf("")) { lines, word ->
                if (lines.last().length + word.length >= 50) lines + word else lines.dropLast(1) + "${lines.last()} $word".trim()
            }
        }
        val objects = mutableListOf(
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [${pages.indices.joinToString(" ") { "${5 + 2 * it} 0 R" }}] /Count ${pages.size} >>",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>",
            "<< /Title ${string(title["title"].asString)} >>"
        )
        pages.forEachIndexed { i, lines ->
            val text = "BT /F1 12 Tf 16 TL 40 540 Td " + lines.joinToString(" ") { "${string(it)} Tj T*" } + " ET"
            objects += "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 420 595] /Resources << /Font << /F1 3 0 R >> >> /Contents ${6 + 2 * i} 0 R >>"
            objects += "<< /Length ${text.length} >>\nstream\n$text\nendstream"
        }
        // one byte a character (ISO 8859-1), so the cross-reference table counts the characters before each object
        val pdf = StringBuilder("%PDF-1.4\n")
        val offsets = objects.mapIndexed { i, body -> pdf.length.also { pdf.append("${i + 1} 0 obj\n$body\nendobj\n") } }
        val xref = pdf.length
        pdf.append("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
        offsets.forEach { pdf.append("${it.toString().padStart(10, '0')} 00000 n \n") }
        pdf.append("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R /Info 4 0 R >>\nstartxref\n$xref\n%%EOF\n")
        return pdf.toString().toByteArray(Charsets.ISO_8859_1)
    }
}
