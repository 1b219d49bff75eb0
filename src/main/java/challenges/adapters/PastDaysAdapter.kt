/*
 * Shows a run of days, each with a progress indicator, a weekday abbreviation and the day of the
 * month, and highlights the current and the selected days. setDays replaces the list together with
 * a progress value shared by every item. Tapping a day stores it as selectedDate, calls
 * dayClickListener and rebinds all items so applyDayStyle can move the highlight. selectToday
 * fires the same listener for the item dated today without changing the selection. All date
 * strings are read and written in the yyyy-MM-dd pattern of dateFormat.
 */
package challenges.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemPastDayBinding
import compat.ContextDrawables
import es.velvitro.secdigilib.R
import velvitro.reader_kotlin.ui.challenges.models.PastDaysChallengeUI
import utils.format
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class PastDaysAdapter : RecyclerView.Adapter<PastDaysAdapter.PastDayViewHolder>() {

    private var days: List<PastDaysChallengeUI> = emptyList()
    private var progress: Float = 0f
    /**
     * Item dates, selectedDate and today's date in selectToday all use this pattern, so they can
     * be matched as plain strings.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    private fun toWeekdayAbbreviation(date: String): String {
        val d = dateFormat.parse(date)
        val cal = Calendar.getInstance()
        cal.time = d
        val dayOfWeek = SimpleDateFormat("EE", Locale.getDefault()).format(d).uppercase(Locale.getDefault())
        // Keeps the first two characters of the uppercased short weekday name, or three when the
        // default locale is exactly "ar".
        return dayOfWeek.substring(0, if (Locale.getDefault().toString() == "ar") 3 else 2)
    }

    fun getDayOfMonth(date: String): Int {
        val d = dateFormat.parse(date)
        val cal = Calendar.getInstance()
        cal.time = d
        return cal.get(Calendar.DAY_OF_MONTH)
    }

    var dayClickListener: ((PastDaysChallengeUI) -> Unit)? = null
    private var selectedDate: String? = null

    override fun getItemCount() = days.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PastDayViewHolder {
        val binding = ItemPastDayBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PastDayViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PastDayViewHolder, position: Int) {
        holder.bind(days[position])
    }

    fun setDays(daily: List<PastDaysChallengeUI>, progress: Float) {

        // An equal list with an equal progress value returns early, as nothing would change.
        if (days == daily && this.progress == progress) return
        days = daily
        this.progress = progress
        notifyDataSetChanged()
    }

    fun selectToday() {
        val todayDate = dateFormat.format(Calendar.getInstance().time)
        // When no item is dated today, nothing is called.
        days.find { it.date == todayDate }?.let { todayChallenge ->
            dayClickListener?.invoke(todayChallenge)
        }
    }

    inner class PastDayViewHolder(private val binding: ItemPastDayBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(pastDays: PastDaysChallengeUI) {
            // Every day gets the same adapter-wide progress value alongside its own completed
            // flag.
            binding.dailyProgress.bindProgress(pastDays.completed, progress, false)

            binding.dayNumberText.text = getDayOfMonth(pastDays.date).toString().format()
            binding.dailyText.text = toWeekdayAbbreviation(pastDays.date)

            binding.root.setOnClickListener {
                setSelectedDate(pastDays.date)
                dayClickListener?.invoke(pastDays)
                // Rebinds every item so the previously selected day loses its highlight.
                notifyDataSetChanged()
            }
            applyDayStyle(pastDays.date, binding.dailyText)
        }
    }

    fun setSelectedDate(date: String?) {
        selectedDate = date
    }

    fun applyDayStyle(dateString: String, textView: AppCompatTextView) {
        val date = dateFormat.parse(dateString)
        val calendar = Calendar.getInstance().apply {
            if (date != null) time = date
        }

        val dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK)
        val today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK)

        // The first match wins, so a selected day whose weekday equals today's gets the primary
        // style rather than the selected one.
        val (textColorRes, backgroundRes) = when {
            // es hoy y no hay otro día seleccionado:
            (selectedDate == null || selectedDate == dateString) && dayOfWeek == today -> R.color.color_04 to R.drawable.background_rounded_8_primary_color
            // caso seleccionado
            selectedDate == dateString -> R.color.text_color_default to R.drawable.background_rounded_8_color13
            // hay otro seleccionado y este día es hoy
            selectedDate != null && dayOfWeek == today -> R.color.app_color to 0
            // caso default
            else -> R.color.text_color_default to 0
        }

        val color = ContextDrawables.getColor(textView.context, textColorRes)
        // A zero resource means no background, which also clears any background left on a recycled
        // view.
        val background = if (backgroundRes != 0) ContextDrawables.getDrawable(textView.context, backgroundRes) else null

        textView.setTextColor(color)
        textView.background = background
    }
}
