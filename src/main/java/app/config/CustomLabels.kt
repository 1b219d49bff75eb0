package app.config

import java.io.Serializable

// Labels the library customises, such as the ranking texts
data class CustomLabels(val ranking: Ranking?) : Serializable
