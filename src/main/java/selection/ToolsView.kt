package selection

/**
 * The tools shown over a text selection.
 */
interface ToolsView {
    fun showTools(selection: TextSelection)
}
