package velvitro.reader_kotlin.ui.statistics.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.config2.StatisticsRepository
import kotlinx.coroutines.launch
import model.ResourceType
import model.UsageItem
import statistics.StatisticsType

/**
 * The patron's latest use of each kind of resource as the server gives it (titles and time), which
 * the statistics' screen hands its totals. A kind the server does not answer for counts as unused.
 */
class StatisticsLatestUseViewModel(private val statisticsRepository: StatisticsRepository) : ViewModel() {

    val usageList = MutableLiveData<MutableList<UsageItem>>()

    init {
        viewModelScope.launch {
            val ebook = runCatching { statisticsRepository.getEbookStatistics() }.getOrNull()
            usageList.value = (listOf(UsageItem(ResourceType.EBOOK, ebook?.totalTitles ?: 0, ebook?.totalTime ?: 0)) +
                StatisticsType.values().map { type ->
                    val use = runCatching { statisticsRepository.getStatistics(type) }.getOrNull()
                    UsageItem(ResourceType.valueOf(type.name), use?.totalTitles ?: 0, use?.totalTime ?: 0)
                }).toMutableList()
        }
    }
}
