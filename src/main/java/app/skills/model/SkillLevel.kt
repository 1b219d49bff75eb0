package app.skills.model

/**
 * A level of a skill: its title, how many contents it takes and whether it is still locked.
 */
data class SkillLevel(
    val title: String,
    val total: Int,
    val locked: Boolean
)
