package definitions

/**
 * Told the entry (word) that the patron chose among a selected word's definitions.
 */
fun interface DefinitionCallback {
    fun onDefinitionChosen(word: String, selectedWord: String)
}
