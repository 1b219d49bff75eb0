package menu

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * The rows of a popup menu: each text, and what a tap on it does.
 */
class PopupAdapter(private val items: List<Pair<String, () -> Unit>>) : RecyclerView.Adapter<PopupAdapter.Holder>() {

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(TextView(parent.context).apply {
        setPadding(32, 24, 32, 24)
    })

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.text.text = items[position].first
        holder.text.setOnClickListener { items[position].second() }
    }

    override fun getItemCount() = items.size
}
