package app.config

import java.io.Serializable

// data class for the register options and their fields

data class RegisterOptions(val libraryString: String, val nameString: String, val fields: MutableList<Field>?, val multipleId: Int?): Serializable {
    fun promoteFields() {
        if (fields != null) {
            // Only applies when the list is long enough; otherwise the fields are left as they are
            if (fields.size > 22) {
                val movedField = fields[22]
                fields.removeAt(22)
                fields.add(20, movedField) // moves the field at index 22 to index 20
                // Index 23 still holds the original field 23 after the first move, so slots 20 to
                // 23 end up holding original fields 23, 22, 20 and 21.
                if (fields.size > 23) {
                    val secondMovedField = fields[23]
                    fields.removeAt(23)
                    fields.add(20, secondMovedField) // moves the field at index 23 to index 20
                }
            }
        }
    }
    /**
     * Reorders the list in place; its size never changes.
     */
    fun promoteLateField() {
        if (fields != null && fields.size > 55) {
            // Moves the field at index 55 to index 49
            val userLoan_Days = fields[55]
            fields.removeAt(55)
            fields.add(49, userLoan_Days)
        }
    }
}
