package app.config

import java.io.Serializable

// Kind of customer the library is, compared against SolutionType names
data class CustomerTypeData(val type: String?) : Serializable
