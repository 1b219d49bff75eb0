package dr

import android.text.TextUtils
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.text.PDFTextStripper
import java.io.File
import java.util.zip.ZipFile
import javax.xml.parsers.DocumentBuilderFactory
import org.w3c.dom.Document
import org.w3c.dom.Element
import toc.Chapter

/**
 * An ePub read from its file: the title, the pages in reading order (the spine's documents, with
 * their paths in the book) and the table of contents (the NCX's entries). Its files are unpacked
 * into root (beside the ePub, named after it), where the reader's page loads them from. A PDF is
 * read as a book of its own pages' text, with no contents.
 */
class EpubBook(val title: String, val paths: List<String>, val pages: List<String>, val chapters: List<Chapter>, val root: File) {

    /** The page's document on the device. */
    fun pageUrl(page: Int): String = File(root, paths[page]).toURI().toString()

    /** Each page's words without their markup, as a search reads them. */
    val texts: List<String> get() = pages.map { it.replace(Regex("<[^>]*>"), " ").replace(Regex("\\s+"), " ").trim() }

    companion object {
        fun read(file: File): EpubBook = ZipFile(file).use { zip ->
            val root = File(file.parentFile, file.name.removeSuffix(".epub"))
            zip.entries().asSequence().filter { !it.isDirectory }.forEach { entry ->
                File(root, entry.name).takeIf { it.canonicalPath.startsWith(root.canonicalPath + File.separator) && !it.exists() }?.let { out ->
                    out.parentFile!!.mkdirs()
                    zip.getInputStream(entry).use { input -> out.outputStream().use { input.copyTo(it) } }
                }
            }
            fun xml(path: String): Document = DocumentBuilderFactory.newInstance().apply { isNamespaceAware = true }
                .newDocumentBuilder().parse(zip.getInputStream(zip.getEntry(path)))
            fun Document.all(name: String) = getElementsByTagNameNS("*", name).let { list -> (0 until list.length).map { list.item(it) as Element } }
            val opfPath = xml("META-INF/container.xml").all("rootfile").first().getAttribute("full-path")
            val base = opfPath.substringBeforeLast('/', "").let { if (it.isEmpty()) "" else "$it/" }
            val opf = xml(opfPath)
            val items = opf.all("item").associate { it.getAttribute("id") to it.getAttribute("href") }
            val paths = opf.all("itemref").map { base + items.getValue(it.getAttribute("idref")) }
            val ncx = items.values.firstOrNull { it.endsWith(".ncx") }?.let { xml(base + it) }
            val chapters = ncx?.all("navPoint").orEmpty().map { point ->
                val src = base + (point.getElementsByTagNameNS("*", "content").item(0) as Element).getAttribute("src").substringBefore('#')
                Chapter(point.getElementsByTagNameNS("*", "text").item(0).textContent.trim(), src, paths.indexOf(src))
            }
            EpubBook(
                opf.all("title").firstOrNull()?.textContent?.trim().orEmpty(), paths,
                paths.map { zip.getInputStream(zip.getEntry(it)).bufferedReader().readText() }, chapters, root
            )
        }

        /** A PDF read from its file: its title (the document's) and each page's text, one line a paragraph, as a page written into root. */
        fun readPdf(file: File): EpubBook = PDDocument.load(file).use { pdf ->
            val root = File(file.parentFile, file.name.removeSuffix(".pdf")).apply { mkdirs() }
            val stripper = PDFTextStripper()
            val paths = (1..pdf.numberOfPages).map { "page$it.xhtml" }
            val pages = paths.mapIndexed { i, path ->
                stripper.startPage = i + 1
                stripper.endPage = i + 1
                val text = stripper.getText(pdf).lines().filter { it.isNotBlank() }.joinToString("") { "<p>${TextUtils.htmlEncode(it.trim())}</p>" }
                """<?xml version="1.0"?><html xmlns="http://www.w3.org/1999/xhtml"><body>$text</body></html>""".also { File(root, path).writeText(it) }
            }
            EpubBook(pdf.documentInformation.title.orEmpty(), paths, pages, emptyList(), root)
        }
    }
}
