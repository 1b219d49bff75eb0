/*
 * Turns a RankingUI into the adapter's display rows, with numbers formatted for the app's locale
 * and the patron's own row marked by matching its nick against the use case's patron id.
 */
package velvitro.reader_kotlin.ui.gamification.viewmodels

import androidx.lifecycle.ViewModel
import core.AppContext
import es.velvitro.secdigilib.R
import gamification.RankingUseCase
import usecases.GetLocale
import velvitro.reader_kotlin.ui.gamification.model.RankingUI
import velvitro.reader_kotlin.ui.gamification.views.RankingAdapter
import java.text.NumberFormat
import java.util.Locale

/**
 * One ranking's rows in its adapter, which outlives the fragment's views: each patron's position,
 * name (the patron's own marked) and points, in the language's digits.
 */
class RankingViewModel(
    private val appContext: AppContext,
    private val rankingUseCase: RankingUseCase,
    private val getLocale: GetLocale
) : ViewModel() {

    val adapter = RankingAdapter()

    fun loadData(ranking: RankingUI) {
        // The locale's underscore becomes a hyphen to form a language tag, so "es_ES" becomes
        // "es-ES".
        val format = NumberFormat.getIntegerInstance(Locale.forLanguageTag(getLocale().replace('_', '-')))
        val me = rankingUseCase.patronId()
        adapter.submit(ranking.entries.map { entry ->
            val name = entry.label.ifEmpty { entry.name }
            RankingAdapter.Row(
                format.format(entry.position),
                if (entry.nick == me) appContext.getString(R.string.RANKING_YOU).format(name) else name,
                appContext.getString(R.string.RANKING_SCORE).format(format.format(entry.score))
            )
        })
    }
}
