package app.config

import java.io.Serializable

// Version and build strings
data class Version(val versionString: String, val buildString: String): Serializable
