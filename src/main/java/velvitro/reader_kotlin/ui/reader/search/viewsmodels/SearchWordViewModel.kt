package velvitro.reader_kotlin.ui.reader.search.viewsmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dictionary.DictionaryUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import velvitro.reader.reader.selectedText.model.network.response.SelectedTextResponse

/**
 * The look-up of a selected word: the word asked for and what the dictionary gave (null: nothing).
 */
class SearchWordViewModel(private val dictionaryUseCase: DictionaryUseCase) : ViewModel() {

    private val _definition = MutableStateFlow<Pair<String, SelectedTextResponse?>?>(null)
    val definition: StateFlow<Pair<String, SelectedTextResponse?>?> = _definition

    fun search(word: String) {
        viewModelScope.launch { _definition.value = word to dictionaryUseCase(word) }
    }
}
