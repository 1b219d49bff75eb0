package app.config

import java.io.Serializable

// The values that belong to a parent id
data class ValueMap(val parentId: Int?, val values: List<Value>?) : Serializable
