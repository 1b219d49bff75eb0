package domain

/** The library's texts on how points are scored: a title, a subtitle and one text for each activity. */
data class PointsInfo(
    val title: String?,
    val subtitle: String?,
    val toBorrow: String?,
    val toConsume: String?,
    val toComment: String?,
    val toValue: String?
)
