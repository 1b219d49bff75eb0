/*
 * Forwards child creation, dimension and id calls to a ViewStructure.
 */
package autofill

import android.view.ViewStructure

internal object ViewStructureCompat {
    /**
     * Returns the index of the first added child, which is the index to pass to newChild.
     */
    fun addChildCount(structure: ViewStructure, num: Int): Int = structure.addChildCount(num)
    fun newChild(structure: ViewStructure, index: Int): ViewStructure? = structure.newChild(index)
    fun setDimens(structure: ViewStructure, left: Int, top: Int, scrollX: Int, scrollY: Int, width: Int, height: Int) =
        structure.setDimens(left, top, scrollX, scrollY, width, height)

    fun setId(structure: ViewStructure, id: Int, packageName: String?, typeName: String?, entryName: String?) =
        structure.setId(id, packageName, typeName, entryName)
}
