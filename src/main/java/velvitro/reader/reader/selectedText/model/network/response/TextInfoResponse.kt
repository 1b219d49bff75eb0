package velvitro.reader.reader.selectedText.model.network.response

/**
 * Information the server gives about a selected text.
 */
class TextInfoResponse
