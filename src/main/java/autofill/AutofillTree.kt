/*
 * Stores field states by id; filling an unknown id or a field without a callback does nothing and
 * returns null.
 */
package autofill

internal class AutofillTree {
    private val nodesById = mutableMapOf<Int, FieldState>()

    val nodes: Map<Int, FieldState> get() = nodesById

    /**
     * Sets the corresponding autofillable node's value.
     */
    fun fillField(id: Int, value: String) =
        nodesById[id]?.onValueChange?.invoke(value)
}
