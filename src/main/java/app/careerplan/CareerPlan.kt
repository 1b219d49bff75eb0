package app.careerplan

import app.skills.model.Skill

/**
 * A career plan of the patron: the position held and the one aimed at, and the skills it takes.
 * completionDate is epoch milliseconds, 0 while the plan is open.
 */
data class CareerPlan(
    val id: String,
    val title: String,
    val planType: String,
    val currentPosition: String,
    val futurePosition: String,
    val completionDate: Long,
    val skills: List<Skill>
)
