/*
 * Fills the home catalogue's State from two coroutines started at creation, one for the banner
 * carousel and one for the carousels. Each updates only its own field, so either may arrive first.
 */
package velvitro.reader_kotlin.ui.catalog.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.catalog.model.CatalogItem
import app.config.Banner
import app.data.UserSettings
import app.mapping.toUi
import catalog.CatalogFilterUseCase
import catalog.CatalogSortUseCase
import catalog.CatalogUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import mapper.toAdminChallengesUI
import velvitro.reader_kotlin.ui.catalog.domain.BannerType
import velvitro.reader_kotlin.ui.catalog.domain.BannerUi
import velvitro.reader_kotlin.ui.catalog.model.UiBannerData

/**
 * The home catalogue: the banner carousel, with the library's running challenges and the banners
 * of its configuration (those of an unknown type left out; no carousel when there are none), and the library's carousels from the server, those without titles
 * left out and each one's titles sorted.
 */
class CatalogViewModel(
    private val appConfig: UserSettings,
    private val catalogUseCase: CatalogUseCase,
    private val sortUseCase: CatalogSortUseCase,
    private val filterUseCase: CatalogFilterUseCase
) : ViewModel() {

    data class State(val catalogs: List<CatalogItem> = emptyList(), val banner: UiBannerData? = null)

    private val _state = MutableStateFlow(State())
    val state: StateFlow<State> = _state.asStateFlow()

    init {
        val config = appConfig.getConfiguration()
        /**
         * A missing configuration gives no banners.
         */
        val banners = config?.banners.orEmpty().mapNotNull { it.toUi() }
        viewModelScope.launch {
            // Only the first list of challenges is taken, and a failure counts as none.
            val challenges = catalogUseCase.activeChallenges().catch { emit(emptyList()) }.first().map { it.toAdminChallengesUI() }
            // Challenges come before the configured banners in the carousel.
            val items = challenges + banners
            // With no bannerSlideTime configured, the interval is 0.
            if (items.isNotEmpty()) _state.update { it.copy(banner = UiBannerData(config?.bannerSlideTime ?: 0, items)) }
        }
        viewModelScope.launch {
            // An error ends the collection without notice, leaving the catalogues as they were.
            catalogUseCase(forceReload = true).catch { }.collect { catalogs ->
                val items = sortUseCase(filterUseCase(catalogs)).map { catalog ->
                    catalog.toUi().let { CatalogItem(it.id.toLong(), it.name, it.records) }
                }
                _state.update { it.copy(catalogs = items) }
            }
        }
    }

    private fun Banner.toUi(): BannerUi? {
        // The type must equal a constant's name exactly: "URL" gives BannerType.URL, while "url"
        // drops the banner.
        val bannerType = BannerType.entries.firstOrNull { it.name == type } ?: return null
        // A missing value drops the banner; a missing title or image becomes empty text.
        return BannerUi(title.orEmpty(), imageUrl.orEmpty(), bannerType, value ?: return null)
    }
}
