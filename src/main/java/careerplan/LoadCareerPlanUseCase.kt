package careerplan

import app.careerplan.CareerPlan
import app.careerplan.CareerPlanHistoryItem

/** The current plan (the one kept, else the server's) and the completed ones. */
class LoadCareerPlanUseCase(
    private val repository: CareerPlanRepository,
    private val updatePlan: UpdateCareerPlanUseCase
) {
    suspend operator fun invoke(): Pair<CareerPlan?, List<CareerPlanHistoryItem>> {
        val current = if (repository.isLoaded()) repository.currentPlan else updatePlan()
        return current to repository.getHistory()
    }
}
