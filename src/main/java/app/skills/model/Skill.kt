package app.skills.model

/**
 * A skill of a career plan: progress is a percentage, completed of total contents done.
 */
data class Skill(
    val id: String,
    val title: String,
    val category: Category,
    val progress: Int,
    val completed: Int,
    val total: Int
) {
    data class Category(val name: String)
}
