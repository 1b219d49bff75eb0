package tools

/**
 * What the reader does with a text selection: highlight it, add a note to it, look it up.
 */
enum class ReaderTool { HIGHLIGHT, NOTE, DEFINITION }
