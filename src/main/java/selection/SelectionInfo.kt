package selection

/**
 * A selection as the reader's page reports it, with the highlight colour it has (null: none).
 */
data class SelectionInfo(val selection: TextSelection, val color: String?)
