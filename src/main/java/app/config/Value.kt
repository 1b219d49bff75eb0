package app.config

import java.io.Serializable

// A value with its label
data class Value(val value: Int?, val label: String?)  : Serializable
