/*
 * Retrofit reads for career plans: the current plan, its history, and one skill's detail by id.
 * None of these calls takes a patron id in the path or the query.
 */
package velvitro.reader.data.services

import retrofit2.http.GET
import retrofit2.http.Path

import careerplan.CareerPlan
import careerplan.CareerPlanHistory
import careerplan.SkillDetail

interface CareerPlanService {
    @GET(value = "/opac/api/v2/career-plans/current")
    suspend fun getCurrentCareerPlan(): CareerPlan

    @GET(value = "/opac/api/v2/career-plans/history")
    suspend fun getCareerPlanHistory(): CareerPlanHistory

    @GET(value = "/opac/api/v2/career-plans/skills/{skillId}")
    suspend fun getSkillDetail(
        @Path(value = "skillId")
        skillId: String
    ): SkillDetail
}
