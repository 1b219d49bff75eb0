package careerplan

import app.careerplan.CareerPlan

/** Keeps the plan as the patron's current one. */
class SaveCareerPlanUseCase(private val repository: CareerPlanRepository) {
    operator fun invoke(plan: CareerPlan?) = repository.save(plan)
}
