/*
 * Each function copies a server response field by field into its domain model, so the domain side
 * holds no nulls. toCareerPlan converts its nested skills through the private toSkill, and a
 * missing skills or history list becomes an empty list rather than null. toShelfModel maps each
 * favourite with toStatusModel and carries the server's overall count alongside the page.
 */
package app.converters

import app.bookmarks.LocalBookmark
import app.careerplan.CareerPlan
import app.careerplan.CareerPlanHistoryItem
import app.favorites.FavoriteInfo
import app.library.model.GetFavoritesResponse
import app.library.model.LastReading
import app.skills.model.Skill
import careerplan.CareerPlanHistory
import mapper.toStatusModel
import careerplan.CareerPlan as CareerPlanResponse
import careerplan.Skill as SkillResponse

// Converters from the server's response models to domain models. Missing strings become "" and
// missing numbers 0.

fun CareerPlanResponse.toCareerPlan(): CareerPlan =
    CareerPlan(
        id = id ?: "",
        title = title ?: "",
        planType = planType ?: "",
        currentPosition = currentPosition ?: "",
        futurePosition = futurePosition ?: "",
        completionDate = completionDate ?: 0L,
        skills = skills?.map { it.toSkill() } ?: emptyList()
    )

/**
 * The category text is wrapped in Skill.Category, and progress, completed and total each fall back
 * to 0 on their own.
 */
private fun SkillResponse.toSkill(): Skill =
    Skill(
        id = id ?: "",
        title = title ?: "",
        category = Skill.Category(category ?: ""),
        progress = progress ?: 0,
        completed = completed ?: 0,
        total = total ?: 0
    )

/**
 * A missing history yields an empty list, and each entry also keeps the address of its
 * certificate.
 */
fun CareerPlanHistory.toCareerPlanHistory(): List<CareerPlanHistoryItem> =
    history?.map {
        CareerPlanHistoryItem(
            id = it.id ?: "",
            title = it.title ?: "",
            planType = it.planType ?: "",
            currentPosition = it.currentPosition ?: "",
            futurePosition = it.futurePosition ?: "",
            completionDate = it.completionDate ?: 0L,
            urlCertificate = it.urlCertificate ?: ""
        )
    } ?: emptyList()

/**
 * The reading point fields (idRef, locationCfi, contextReadingPoint) are copied unchanged when
 * present, and progress falls back to 0.0.
 */
fun LastReading.toLocalBookmark(): LocalBookmark =
    LocalBookmark(
        bookId = bookId ?: "",
        userId = userId ?: "",
        libraryId = libraryId ?: "",
        progress = progress ?: 0.0,
        idRef = idRef ?: "",
        locationCfi = locationCfi ?: "",
        contextReadingPoint = contextReadingPoint ?: "",
        date = date ?: 0L
    )

/**
 * One page of favourites; totalFavorites counts them all.
 */
fun GetFavoritesResponse.toShelfModel(): FavoriteInfo =
    FavoriteInfo(
        favorites = items.map { it.toStatusModel() },
        totalFavorites = itemsTotal
    )
