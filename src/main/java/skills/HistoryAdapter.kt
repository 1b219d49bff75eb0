/*
 * Lists finished career plans, each row showing the plan's title, its completion day in the
 * device's date format and a certificate control. setHistory swaps the list as a whole. A tap on a
 * certificate hands its URL to the callback set through setOnLinkClick. The holder is an inner
 * class and reads that callback only when tapped, so a listener set after binding still gets the
 * taps.
 */
package skills

import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.careerplan.CareerPlanHistoryItem
import app.databinding.ItemCareerPlanHistoryBinding
import extensions.setVisible
import java.util.Date

/**
 * The completed career plans: each one's title, the day it was completed and, where the plan
 * gives one, its certificate, opened as a link.
 */
class HistoryAdapter : RecyclerView.Adapter<HistoryAdapter.HistoryViewHolder>() {

    /**
     * setHistory keeps the caller's list itself rather than a copy, so changes to it show only
     * after setHistory is called again.
     */
    private var history: List<CareerPlanHistoryItem> = emptyList()
    private var onLinkClick: ((String) -> Unit)? = null

    inner class HistoryViewHolder(private val binding: ItemCareerPlanHistoryBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: CareerPlanHistoryItem) {
            binding.planTitle.text = item.title
            // completionDate is read as epoch milliseconds and shown in the date format of the
            // device's locale.
            binding.completionDate.text = DateFormat.getDateFormat(binding.root.context).format(Date(item.completionDate))
            // Hidden when the URL is empty; the click listener is still set, but a hidden view
            // gets no taps.
            binding.certificate.setVisible(item.urlCertificate.isNotEmpty())
            // Does nothing when no callback has been set yet.
            binding.certificate.setOnClickListener { onLinkClick?.invoke(item.urlCertificate) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        HistoryViewHolder(ItemCareerPlanHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: HistoryViewHolder, position: Int) = holder.bind(history[position])

    override fun getItemCount(): Int = history.size

    fun setHistory(history: List<CareerPlanHistoryItem>) {
        this.history = history
        // Every row is rebound, because the old and new lists are not compared.
        notifyDataSetChanged()
    }

    fun setOnLinkClick(listener: (String) -> Unit) {
        onLinkClick = listener
    }
}
