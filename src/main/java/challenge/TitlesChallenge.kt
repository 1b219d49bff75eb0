package challenge

/**
 * A record that counts for a challenge.
 */
data class TitlesChallenge(
    val id: String,
    val title: String,
    val author: String,
    val tags: List<String>,
    val cover: String,
    val subtitle: String
)
