/*
 * Converts challenge domain models into the UI models used by the challenge screens, and converts
 * title UI models into record list adapter models. Each function copies fields by position, and
 * nested lists are converted with the sibling mappers in this file, so an admin challenge's
 * entries and a monthly challenge's titles both become TitlesChallengeUI.
 */
package mapper

import challenge.AdminChallenge
import challenge.DailyChallenge
import challenge.MonthlyChallenge
import challenge.PastDaysChallenge
import challenge.TitlesChallenge
import velvitro.reader_kotlin.ui.challenges.models.AdminChallengesUI
import velvitro.reader_kotlin.ui.challenges.models.DailyChallengeUI
import velvitro.reader_kotlin.ui.challenges.models.MonthlyChallengeUI
import velvitro.reader_kotlin.ui.challenges.models.PastDaysChallengeUI
import velvitro.reader_kotlin.ui.challenges.models.TitlesChallengeUI
import velvitro.reader_kotlin.ui.commons.recordlistview.model.RecordAdapterModel
import records.RecordType

/**
 * Mappers from challenge domain models to UI models
 */

fun AdminChallenge.toAdminChallengesUI() =
    AdminChallengesUI(
        id,
        infoType,
        total,
        pageSize,
        startTime,
        endTime,
        challenges?.map {
            // A null challenges list becomes an empty ArrayList, so the UI model gets a list
            // either way.
            it.toTitlesChallengeUI()
        } ?: arrayListOf(),
        description,
        active,
        finished
    )

fun DailyChallenge.toDailyChallengeUI() =
    DailyChallengeUI(
        id,
        goal,
        progress,
        days.map {
            // Each past day keeps only its date and completed flag.
            it.toPastDaysChallengeUI()
        },
        creationDate
    )

fun MonthlyChallenge.toMonthlyChallengeUI() =
    MonthlyChallengeUI(
        id,
        goal,
        progress,
        total,
        titles.map {
            it.toTitlesChallengeUI()
        },
        creationDate
    )

fun PastDaysChallenge.toPastDaysChallengeUI() = PastDaysChallengeUI(date, completed)

fun TitlesChallenge.toTitlesChallengeUI() =
    TitlesChallengeUI(id, title, author, tags, cover, subtitle)

/**
 * Fields a challenge title lacks are filled with empty strings and an empty list, and the type is
 * always CHALLENGE; tags, subtitle and cover are passed by name.
 */
fun TitlesChallengeUI.toRecordAdapterModel() =
    RecordAdapterModel(this.id, this.title, "", this.author, "", "", ArrayList(), RecordType.CHALLENGE, tags = this.tags, subtitle = this.subtitle, cover = this.cover)
