package app.config

import java.io.Serializable

// Ranking configuration: score label, more information texts and menu title

data class Ranking(val scoreLabel: String?, val moreInformation: MoreInformation?,
                   val menuTitle: String?
                   ) : Serializable
