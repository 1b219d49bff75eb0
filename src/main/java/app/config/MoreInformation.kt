package app.config

import java.io.Serializable

// Texts of the "more information" section of a ranking
data class MoreInformation(val toValue: String?, val toConsume: String?,
                           val toComment: String?, val title: String?,
                           val toBorrow: String?, val subtitle: String?
                           ): Serializable
