package careerplan

import app.careerplan.CareerPlan
import app.careerplan.CareerPlanHistoryItem
import app.data.DataSource
import app.skills.model.SkillDetail

/**
 * The patron's career plans from the library's server; keeps the current plan last loaded, so
 * the plan's screens share it until it is updated.
 */
class CareerPlanRepository(private val dataSource: DataSource) {

    /** The current plan last loaded or saved; null while none is kept. */
    var currentPlan: CareerPlan? = null
        private set

    private var loaded = false

    /** Whether a current plan (or the lack of one) has been loaded. */
    fun isLoaded(): Boolean = loaded

    /** Keeps the plan as the current one (null: the patron has none). */
    fun save(plan: CareerPlan?) {
        currentPlan = plan
        loaded = true
    }

    /** The current plan from the server; null when the patron has none. */
    suspend fun fetchCurrentPlan(): CareerPlan? = dataSource.getCurrentCareerPlan()

    /** The plans the patron has completed. */
    suspend fun getHistory(): List<CareerPlanHistoryItem> = dataSource.getCareerPlanHistory()

    /** A skill with its levels and the titles that teach it. */
    suspend fun getSkillDetail(skillId: String): SkillDetail = dataSource.getSkillDetail(skillId)
}
