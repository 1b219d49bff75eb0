package velvitro.reader.reader.selectedText.model.network.response

import com.google.gson.annotations.SerializedName

/**
 * The server's look-up of a selected word: the word it found, its definition as HTML and the
 * other entries (definitions) the word may stand for.
 */
data class SelectedTextResponse(
    @SerializedName("word") val word: String,
    @SerializedName("content") val content: String?,
    @SerializedName("definitions") val definitions: Array<Definition>,
) {
    /** An entry the word may stand for: its headword and the label a list shows. */
    data class Definition(
        @SerializedName("word") val word: String,
        @SerializedName("label") val label: String,
    )
}
