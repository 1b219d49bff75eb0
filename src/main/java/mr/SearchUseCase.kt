package mr

import app.config2.ProductsRepository
import kotlinx.coroutines.flow.Flow
import search.SearchGroup
import velvitro.reader.search.model.dao.SearchFilter

/** The catalogue's search by words and the values chosen in its filters (facets). */
class SearchUseCase(private val productsRepository: ProductsRepository) {

    /**
     * A page from offset of the titles with all the words and, for each filter, its values, with
     * the facets of all the titles found.
     */
    operator fun invoke(words: String, filters: List<SearchFilter>, offset: Int): Flow<SearchGroup> =
        productsRepository.search(query(words, filters), offset, PAGE_SIZE, true)

    companion object {
        const val PAGE_SIZE = 20

        /** The server's query: the words in all fields, and each filter's values quoted under its key. */
        fun query(words: String, filters: List<SearchFilter>): String =
            (listOf("allfields_txt:${words.trim()}") + filters.flatMap { filter -> filter.values.map { "${filter.key}:\"${it.value}\"" } })
                .joinToString(" AND ")
    }
}
