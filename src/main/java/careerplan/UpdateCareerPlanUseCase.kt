package careerplan

import app.careerplan.CareerPlan

/** Asks the server for the patron's current plan again and keeps it. */
class UpdateCareerPlanUseCase(
    private val repository: CareerPlanRepository,
    private val savePlan: SaveCareerPlanUseCase
) {
    suspend operator fun invoke(): CareerPlan? = repository.fetchCurrentPlan().also { savePlan(it) }
}
