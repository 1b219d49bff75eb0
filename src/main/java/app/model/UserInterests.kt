package app.model

import java.io.Serializable

// Whether the library asks new patrons for their interests
data class UserInterests(private val enabled: Boolean) : Serializable {
    fun isEnabled(): Boolean = enabled
}
