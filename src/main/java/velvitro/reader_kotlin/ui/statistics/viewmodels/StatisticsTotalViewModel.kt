package velvitro.reader_kotlin.ui.statistics.viewmodels

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import app.config2.StatisticsRepository
import es.velvitro.secdigilib.R
import kotlinx.coroutines.launch
import model.ResourceType
import model.UsageItem
import statistics.StatisticsType

/**
 * The patron's statistics totals: titles, time and pages per hour over all kinds of resource, the
 * kinds used, the totals of each kind (the adapter's list, from the use the screen hands over) and
 * the minutes of use in each of the 24 hours of the day, of one kind or of all (the chart). A
 * statistic the server does not give counts as none, so a patron with no reading sees zeros.
 */
class StatisticsTotalViewModel(private val statisticsRepository: StatisticsRepository) : ViewModel() {

    val totalTitles = MutableLiveData<Int>()
    val totalTime = MutableLiveData<Long>()
    val totalPagesPerHour = MutableLiveData<Int>()
    val graphicData = MutableLiveData<List<Int>>()
    val availableTypes = MutableLiveData<List<ResourceType>>()
    val adapter = UsageAdapter()
    private var hours = emptyMap<ResourceType, List<Int>>()

    init {
        viewModelScope.launch {
            val ebook = runCatching { statisticsRepository.getEbookStatistics() }.getOrNull()
            val others = StatisticsType.values().mapNotNull { runCatching { statisticsRepository.getStatistics(it) }.getOrNull() }
            hours = mapOf(ResourceType.EBOOK to ebook?.hours.orEmpty()) +
                others.associate { ResourceType.valueOf(it.type.name) to it.hours }
            totalPagesPerHour.value = ebook?.pagesPerHour ?: 0
            getCharData(null)
        }
    }

    /** The totals of each kind of resource, and over all of them. */
    fun loadTotalUse(list: MutableList<UsageItem>) {
        adapter.items = list
        totalTitles.value = list.sumOf { it.totalTitles }
        totalTime.value = list.sumOf { it.totalTime }
        availableTypes.value = list.filter { it.totalTitles > 0 }.map { it.type }
    }

    /** The minutes of use in each hour of the day, of the kind given or of all (null). */
    fun getCharData(type: ResourceType?) {
        val lists = if (type == null) hours.values else listOfNotNull(hours[type])
        graphicData.value = (0 until 24).map { hour -> lists.sumOf { it.getOrElse(hour) { 0 } } }
    }

    /** A line for each kind of resource: its name, titles and time. */
    class UsageAdapter : RecyclerView.Adapter<UsageAdapter.Holder>() {
        var items: List<UsageItem> = emptyList()
            set(value) { field = value; notifyDataSetChanged() }

        class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(TextView(parent.context))

        override fun getItemCount() = items.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            holder.text.text = items[position].describe(holder.text.context)
        }
    }
}

/** One kind of resource's use in words: its name, titles and time. */
fun UsageItem.describe(context: Context): String = context.getString(
    R.string.STATS_USAGE_ITEM, context.resources.getStringArray(R.array.STATS_RESOURCE_TYPES)[type.ordinal], totalTitles,
    totalTime / 3600, totalTime % 3600 / 60
)
