package app.config

import java.io.Serializable

// A level with its label, its criteria and the level that follows it
data class NextLevel(val labelString: String, val nextLevel: NextLevel?,
                     val criteria: List<String>): Serializable
