/*
 * Converts the remote API's loan, checkout, device, statistics and onboarding models into the
 * domain models that the remote data source passes on. Each function is a standalone extension
 * that copies fields and applies defaults for absent values, with no shared state, so they can be
 * called in any order. Two types share the name OnboardingResponse, so the server's one is
 * imported under the alias OnboardingAnswersResponse.
 */
package app.mapper

import app.device.RegistrationDevice
import app.library.model.ChapterMarker
import app.library.model.Loan
import app.library.model.PostCheckoutLoanResponse
import app.library.model.RegistrationDeviceEntity
import app.loans.Bookmark
import app.loans.LoanRecord
import app.model.CheckoutLoan
import app.model.EbookStatistics
import app.onboarding.model.OnboardingResponse
import statistics.EbookStatisticsResponse
import app.library.model.OnboardingResponse as OnboardingAnswersResponse

// Mappers from the server's response models to the domain models of the remote data source.
// Missing strings become "" and missing numbers 0. A record's formats travel joined with "_", as
// PostCheckoutLoanResponse.getFormatJoined() joins them.

fun Loan.toBookModel(): LoanRecord =
    LoanRecord(
        recordId = recordId ?: "",
        title = title ?: "",
        author = author ?: "",
        cover = cover ?: "",
        downloadUrl = downloadUrl ?: "",
        startTime = startTime ?: 0L,
        endTime = endTime ?: 0L,
        renewable = renewable ?: false,
        renewed = renewed ?: false,
        returnable = returnable ?: false,
        format = format?.joinToString("_") ?: "",
        specialFormat = specialFormat ?: "",
        checkoutId = id ?: 0,
        issueDate = issueDate ?: "",
        originalImageUrl = originalImageUrl ?: "",
        rssRhId = rssRhId ?: "",
        isLearningExperience = learningExperience ?: false,
        learningExperienceId = learningExperienceId ?: "",
        iconId = iconId ?: ""
    )

/**
 * A bookmark the player's server holds, so it is synced. Its record is the medium it marks.
 */
fun ChapterMarker.toBookmarkModel(): Bookmark =
    Bookmark(
        id = id,
        recordId = mediaId,
        mediaId = mediaId,
        title = title,
        chapterIndex = chapter,
        timeSeconds = cueTime,
        synced = true
    )

/**
 * Unlike Loan.toBookModel, the checkout id stays a string and absent becomes "", and the formats
 * come already joined from the response's own getFormatJoined. Absent booleans and times become
 * false and 0.
 */
fun PostCheckoutLoanResponse.toLibraryItemWithStats(): CheckoutLoan =
    CheckoutLoan(
        id = id ?: "",
        recordId = recordId ?: "",
        downloadUrl = downloadUrl ?: "",
        startTime = startTime ?: 0L,
        endTime = endTime ?: 0L,
        renewable = renewable ?: false,
        returnable = returnable ?: false,
        format = getFormatJoined(),
        issueDate = issueDate ?: "",
        renewed = renewed ?: false,
        resourceType = resourceType ?: "",
        title = title ?: "",
        author = author ?: "",
        cover = cover ?: "",
        specialFormat = specialFormat ?: "",
        originalImageUrl = originalImageUrl ?: ""
    )

/**
 * This runs in the other direction, from the domain device to the stored entity, and copies each
 * field as it is with no defaults. Whether a field may be null therefore depends on the two types'
 * declarations.
 */
fun RegistrationDevice.toLibraryItem(): RegistrationDeviceEntity =
    RegistrationDeviceEntity(
        id = id,
        registrationId = registrationId,
        deviceId = deviceId,
        deviceName = deviceName,
        userId = userId,
        userName = userName,
        libraryId = libraryId,
        projectId = projectId
    )

/**
 * A response without an hours list gives an empty list rather than null, so callers can iterate it
 * directly. Missing totals and rates become 0.
 */
fun EbookStatisticsResponse.toEbookStatistics(): EbookStatistics =
    EbookStatistics(
        totalTitles = totalTitles ?: 0,
        totalTime = totalTime ?: 0L,
        totalPages = totalPages ?: 0,
        pagesPerHour = pagesPerHour ?: 0,
        hours = hours ?: emptyList()
    )

/**
 * Maps one server onboarding answer to the domain OnboardingResponse. An absent question id
 * becomes 0 and absent answers an empty list.
 */
fun OnboardingAnswersResponse.toBadgeModel(): OnboardingResponse =
    OnboardingResponse(
        questionId = questionId ?: 0,
        response = response ?: emptyList()
    )
