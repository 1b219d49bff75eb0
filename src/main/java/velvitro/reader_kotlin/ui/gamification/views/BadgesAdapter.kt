/*
 * Shows the badges that BadgesViewModel submits, each row built in code as three stacked texts,
 * the first one bold. submit swaps the whole list and redraws every row.
 */
package velvitro.reader_kotlin.ui.gamification.views

import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import domain.BookItem
import es.velvitro.secdigilib.R
import uimodel.UserGroupUI

/**
 * The patron's badges, one row each: its title, its description and its progress towards its
 * goal, with how often it was won when it can be won again.
 */
class BadgesAdapter : RecyclerView.Adapter<BadgesAdapter.ViewHolder>() {

    private var badges: List<UserGroupUI> = emptyList()

    class ViewHolder(val row: LinearLayout) : RecyclerView.ViewHolder(row)

    /**
     * notifyDataSetChanged rebinds every row, since old and new lists are not compared.
     */
    fun submit(badges: List<UserGroupUI>) {
        this.badges = badges
        notifyDataSetChanged()
    }

    override fun getItemCount() = badges.size

    /**
     * Children are created in the same order that onBindViewHolder fills them: title, description,
     * progress.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(LinearLayout(parent.context).apply {
        orientation = LinearLayout.VERTICAL
        setPadding(32, 24, 32, 24)
        repeat(3) { addView(TextView(context)) }
        (getChildAt(0) as TextView).setTypeface(null, Typeface.BOLD)
    })

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val badge = badges[position]
        val context = holder.row.context
        // The third text shows progress, for example 3 of 5, and adds the times won only for
        // recurrent badges.
        val texts = listOf(
            badge.title,
            badge.description,
            context.getString(R.string.BADGES_PROGRESS, badge.progress, badge.goal) +
                if (badge.recurrence == BookItem.Recurrence.RECURRENT) " · " + context.getString(R.string.BADGES_TIMES_WON, badge.timesWon) else ""
        )
        // Text i goes to child i, so both lists must keep three entries.
        texts.forEachIndexed { index, text -> (holder.row.getChildAt(index) as TextView).text = text }
    }
}
