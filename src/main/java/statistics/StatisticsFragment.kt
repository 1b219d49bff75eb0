/*
 * Shows usage statistics in a fragment: a total count, total time, pages per hour, a list and a
 * bar chart, with a row of five type filters above the chart. Setup in onViewCreated configures
 * the chart once and subscribes to the view model, whose LiveData values then fill the texts, hide
 * filters and redraw the chart. A filter tap restyles every filter and asks the view model for
 * that type's chart data, which comes back through graphicData into updateChart. The host must
 * call setUsageList after the view exists, since it loads the data and selects the all filter
 * through the binding.
 */
package statistics

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.dialog.BaseFragment
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.DefaultAxisValueFormatter
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import app.databinding.StatisticsTotalBinding
import es.velvitro.secdigilib.R
import extensions.setTextColorBackground
import model.ResourceType
import model.UsageItem
import velvitro.reader_kotlin.ui.statistics.viewmodels.StatisticsTotalViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import utils.DeviceUtils
import ui.TextFormatter

class StatisticsFragment : BaseFragment() {

    /**
     * Resolved by Koin and scoped to this fragment, so its LiveData and adapter outlive the view
     * and are reattached when the view is recreated.
     */
    private val viewModel: StatisticsTotalViewModel by viewModel()
    private lateinit var binding: StatisticsTotalBinding
    /**
     * Set from outside through setListener; while it is null, a tap on the share icon does
     * nothing.
     */
    private var listener: StatisticsListener? = null

    private fun setupClickListener() {
        // The binding field is nullable, so this layout may not contain the icon, and then no
        // click handler is set.
        binding.ivShareTotal?.setOnClickListener {
            listener?.onShowAll()
        }
    }

    private fun setupRecyclerView() {
        binding.rvListTotal.layoutManager = LinearLayoutManager(requireContext())
    }

    private fun observeViewModel() {
        // Each observer is tied to viewLifecycleOwner, so updates stop at onDestroyView and are
        // not delivered to a stale binding.
        viewModel.totalTitles.observe(viewLifecycleOwner) { total ->
            binding.tvTotal.text = TextFormatter.formatNumber(total.toString())
        }

        viewModel.totalTime.observe(viewLifecycleOwner) { totalTime ->
            binding.tvTotalHours.setTimeRead(totalTime)
        }

        viewModel.totalPagesPerHour.observe(viewLifecycleOwner) { pagesPerHour ->
            binding.tvTotalPageHours?.text =
                TextFormatter.formatNumber(pagesPerHour.toString())
        }

        viewModel.graphicData.observe(viewLifecycleOwner) { list ->
            updateChart(list.toTypedArray())
        }

        // These calls only hide filters and nothing here shows them again. An empty list hides the
        // all option as well, and a list holding only EBOOK leaves the all and eBook options
        // visible.
        viewModel.availableTypes.observe(viewLifecycleOwner) {
            if (it.isEmpty()) TextFormatter.hide(binding.tvOptionAll)
            if (!it.contains(ResourceType.EBOOK)) TextFormatter.hide(binding.tvOptionEBook)
            if (!it.contains(ResourceType.SCORM)) TextFormatter.hide(binding.tvOptionSCorm)
            if (!it.contains(ResourceType.VIDEO)) TextFormatter.hide(binding.tvOptionVideo)
            if (!it.contains(ResourceType.AUDIO)) TextFormatter.hide(binding.tvOptionAudio)
        }
    }

    private fun updateChart(array: Array<Int>) {
        // In this layout direction the hours are drawn in reverse order
        val list: List<Int> = if (DeviceUtils.isTablet(requireContext())) {
            // For an input of [5, 0, 12], a tablet plots [12, 5, 0], so the bar at x = 0 holds the
            // last input value.
            val arr2 = array.reversedArray()
            listOf(*arr2)
        } else {
            listOf(*array)
        }
        val values = ArrayList<BarEntry>()

        // The x value is the list index, one bar per element, so 24 elements give bars at x = 0
        // through x = 23.
        for (i in list.indices) {
            values.add(BarEntry(i.toFloat(), list[i].toFloat()))
        }

        // The first call finds no data and builds a data set in the else branch. Later calls reuse
        // data set 0 and swap its entries, keeping the styling set on it.
        if (binding.dataChart.data != null && (binding.dataChart.data as BarData).getDataSetCount() > 0) {
            val set1 = binding.dataChart.data.getDataSetByIndex(0) as BarDataSet
            set1.clear()
            set1.values = values
            set1.setColor(ContextCompat.getColor(requireContext(), R.color.app_color))
            (binding.dataChart.data as BarData).notifyDataChanged()
            binding.dataChart.notifyDataSetChanged()
            binding.dataChart.invalidate()
            var description = ""
            for (index in list.indices) {
                // Each bar adds one formatted phrase to the accessibility text. A value of 3 at
                // index 5 passes 180 and 5 to the string, and every phrase ends in a comma.
                description += " ${getString(
                    R.string.STATS_GRAPHIC_READING_HABIT,
                    list[index] * 60,
                    index
                )},"
            }

            binding.dataChart.contentDescription = description

        } else {
            val set1: BarDataSet
            set1 = BarDataSet(values, "")
            set1.setDrawIcons(false)
            set1.setColor(ContextCompat.getColor(requireContext(), R.color.app_color))

            val dataSets = ArrayList<IBarDataSet>()
            dataSets.add(set1)
            val data = BarData(dataSets)
            data.setValueTextSize(10f)
            // A width of 0.9 on an x step of 1 leaves a small gap between neighbouring bars.
            data.setBarWidth(0.9f)
            binding.dataChart.data = data
            (binding.dataChart.data as BarData).notifyDataChanged()
            binding.dataChart.invalidate()
        }
    }

    /**
     * A null type selects the all view. The chart does not change here; the result arrives later
     * through graphicData and updateChart.
     */
    private fun selectType(textView: AppCompatTextView, type: ResourceType? = null) {
        textView.setBackgroundResource(R.drawable.background_onboarding_tag_selected)
        textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_04))
        textView.setTextColorBackground(R.color.color_04)

        viewModel.getCharData(type)
    }

    private fun setupChart() {
        binding.tvChartSubtitle.text = getString(R.string.STATS_MINUTES_OF_USAGE) + " / " +
                getString(R.string.STATS_HOURS_OF_THE_DAY)
        binding.dataChart.setNoDataText(getString(R.string.STATS_NO_DATA))
        binding.dataChart.setDrawBarShadow(false)
        binding.dataChart.setDrawValueAboveBar(true)
        binding.dataChart.description.isEnabled = false
        binding.dataChart.setGridBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.color_13
            )
        )
        // With more than 24 entries on screen, the chart stops drawing the value text above each
        // bar.
        binding.dataChart.setMaxVisibleValueCount(24)
        binding.dataChart.setPinchZoom(false)
        binding.dataChart.setDrawGridBackground(false)
        val xAxis = binding.dataChart.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawGridLines(false)
        // Granularity 1 keeps axis labels on whole x steps, so labels never fall between two bars.
        xAxis.setGranularity(1f)
        xAxis.setLabelCount(12)
        xAxis.valueFormatter = DefaultAxisValueFormatter(2)
        xAxis.textColor = ContextCompat.getColor(requireContext(), R.color.text_color_54)
        xAxis.setTextSize(12f)

        if (DeviceUtils.isTablet(requireContext())) {
            // Tablet labels count down from axis.mAxisMaximum, so x = 0 gets the highest label. This
            // matches the reversed order used in updateChart.
            xAxis.valueFormatter = IAxisValueFormatter { value, axis ->
                TextFormatter.formatNumber((axis.mAxisMaximum.toInt() - value.toInt()).toString())
            }
        }
        val leftAxis = binding.dataChart.axisLeft
        leftAxis.setLabelCount(8, false)
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART)
        leftAxis.setSpaceTop(20f)
        // Both axes are fixed to the range 0 to 60, so a bar value above 60 is drawn past the top
        // of the axis.
        leftAxis.setAxisMinimum(0f)
        leftAxis.setAxisMaximum(60f)
        leftAxis.textColor = ContextCompat.getColor(requireContext(), R.color.text_color_54)
        leftAxis.setTextSize(12f)
        val rightAxis = binding.dataChart.axisRight
        rightAxis.setLabelCount(8, false)
        rightAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART)
        rightAxis.setSpaceTop(20f)
        rightAxis.setAxisMinimum(0f)
        rightAxis.setAxisMaximum(60f)
        rightAxis.textColor = ContextCompat.getColor(requireContext(), R.color.text_color_54)
        rightAxis.setTextSize(12f)
        val legend = binding.dataChart.legend
        legend.verticalAlignment = Legend.LegendVerticalAlignment.BOTTOM
        legend.horizontalAlignment = Legend.LegendHorizontalAlignment.LEFT
        legend.orientation = Legend.LegendOrientation.HORIZONTAL
        legend.setDrawInside(false)
        legend.form = Legend.LegendForm.NONE
        legend.setFormSize(9f)
        legend.setXEntrySpace(4f)
        legend.setTextSize(11f)
        legend.textColor = ContextCompat.getColor(requireContext(), R.color.color_13)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = StatisticsTotalBinding.inflate(inflater, container, false)
        // The adapter belongs to the view model, so it survives view recreation and is only
        // attached here.
        binding.rvListTotal.adapter = viewModel.adapter
        return binding.root
    }

    override fun onDestroyView() {
        // Detaching the adapter removes the destroyed RecyclerView's observer from the view
        // model's adapter before the view is released.
        binding.rvListTotal.adapter = null
        super.onDestroyView()
    }

    /**
     * This reads the lateinit binding, so calling it before onCreateView throws. It also resets
     * the filter to all each time it runs.
     */
    fun setUsageList(list: MutableList<UsageItem>) {
        viewModel.loadTotalUse(list)
        onClick(binding.tvOptionAll) // muestra el todo por defecto
    }

    fun setListener(listener: StatisticsListener?) {
        this.listener = listener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        setupChart()
        setupClickListener()
        observeViewModel()
        // The same five views are listed again in onClick; a new filter needs adding to both lists
        // and to the when branch.
        listOf(
            binding.tvOptionAll,
            binding.tvOptionSCorm,
            binding.tvOptionAudio,
            binding.tvOptionVideo,
            binding.tvOptionEBook
        ).forEach { view ->
            view.setOnClickListener { this.onClick(it) }
        }
    }

    /**
     * Every filter is first reset to the unselected look, then only the tapped one is highlighted,
     * so exactly one shows as selected. Any view not matched below, including tvOptionAll, selects
     * all with a null type.
     */
    fun onClick(view: View) {
        listOf(
            binding.tvOptionAll,
            binding.tvOptionSCorm,
            binding.tvOptionAudio,
            binding.tvOptionVideo,
            binding.tvOptionEBook
        ).forEach { textView ->
            textView.setBackgroundResource(R.drawable.background_onboarding_tag_not_selected)
            textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_color_default))
            textView.setTextColorBackground(R.color.color_06)
        }

        // Posting to the UI thread keeps the selection and the view model request on the main
        // thread even if onClick is called from elsewhere.
        requireActivity().runOnUiThread {
            binding.apply {
                when (view) {
                    tvOptionEBook -> selectType(tvOptionEBook, ResourceType.EBOOK)
                    tvOptionSCorm -> selectType(tvOptionSCorm, ResourceType.SCORM)
                    tvOptionVideo -> selectType(tvOptionVideo, ResourceType.VIDEO)
                    tvOptionAudio -> selectType(tvOptionAudio, ResourceType.AUDIO)
                    else -> selectType(tvOptionAll)
                }
            }
        }
    }


    companion object {
        /**
         * The fragment takes no arguments; data arrives later through setUsageList and the
         * listener through setListener.
         */
        fun create(): StatisticsFragment {
            return StatisticsFragment()
        }
    }
}
