package app.config

import java.io.Serializable

// data class for login options

data class LoginOptions(val library: String, val name: String,
                        val integration: String, val fields: List<String>?
                        ): Serializable
