/*
 * Binds RankingViewModel's already formatted rows, each a horizontal line of three texts.
 */
package velvitro.reader_kotlin.ui.gamification.views

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** A ranking, one row a patron: the position, the name and the points. */
class RankingAdapter : RecyclerView.Adapter<RankingAdapter.ViewHolder>() {

    /**
     * All three values come in as finished strings; the adapter does no formatting.
     */
    data class Row(val position: String, val name: String, val score: String)

    class ViewHolder(val row: LinearLayout) : RecyclerView.ViewHolder(row)

    private var rows: List<Row> = emptyList()

    fun submit(rows: List<Row>) {
        this.rows = rows
        notifyDataSetChanged()
    }

    override fun getItemCount() = rows.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(LinearLayout(parent.context).apply {
        setPadding(32, 24, 32, 24)
        // Width 0 with weights 1, 3 and 1 gives the name three fifths of the row.
        repeat(3) { addView(TextView(context), LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, if (it == 1) 3f else 1f)) }
    })

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val row = rows[position]
        // The order here must match the column order built in onCreateViewHolder.
        listOf(row.position, row.name, row.score).forEachIndexed { index, text -> (holder.row.getChildAt(index) as TextView).text = text }
    }
}
