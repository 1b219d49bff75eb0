package mr

import app.config2.ProductsRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** The titles a search of the words typed so far finds, as suggestions. */
class SearchAltUseCase(private val productsRepository: ProductsRepository) {

    operator fun invoke(text: String): Flow<List<String>> =
        productsRepository.search(SearchUseCase.query(text, emptyList()), 0, SUGGESTIONS, false)
            .map { group -> group.records.map { it.title } }

    private companion object {
        const val SUGGESTIONS = 5
    }
}
