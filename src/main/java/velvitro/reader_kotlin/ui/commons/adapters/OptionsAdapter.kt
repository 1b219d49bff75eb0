/*
 * Shows a list of Option rows in a RecyclerView and reports taps. setOptions replaces the whole
 * list and rebinds every row, and each bound row calls onOptionClick with the option at its
 * position.
 */
package velvitro.reader_kotlin.ui.commons.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemOptionBinding
import extensions.setVisible
import velvitro.reader_kotlin.ui.commons.models.Option

/** The rows of an option menu; a tap on a row passes its option to onOptionClick. */
class OptionsAdapter(
    private val onOptionClick: (Option) -> Unit
) : RecyclerView.Adapter<OptionsAdapter.OptionHolder>() {

    private var options: List<Option> = emptyList()

    fun setOptions(options: List<Option>) {
        this.options = options
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = options.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionHolder =
        OptionHolder(ItemOptionBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: OptionHolder, position: Int) {
        val option = options[position]
        holder.binding.label.setText(option.label)
        // A labelIcon of 0 means no icon, so the icon view is hidden and setImageResource is
        // skipped. Visibility is set on every bind so that a recycled row never keeps a previous
        // option's icon showing.
        holder.binding.icon.setVisible(option.labelIcon != 0)
        if (option.labelIcon != 0) holder.binding.icon.setImageResource(option.labelIcon)
        holder.binding.selected.setVisible(option.selected)
        holder.binding.root.isSelected = option.selected
        holder.binding.root.setOnClickListener { onOptionClick(option) }
    }

    class OptionHolder(val binding: ItemOptionBinding) : RecyclerView.ViewHolder(binding.root)
}
