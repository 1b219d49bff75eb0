package app.config

import java.io.Serializable

// data class for a configured user parameter
data class UserParameter(val id: Int, val parameterType: Int,
                         val alta: Boolean,
                         val modification: Boolean,
                         val mandatory: Boolean,
                         val defaultValueString: String,
                         val multipleId: Int?
                         ): Serializable
