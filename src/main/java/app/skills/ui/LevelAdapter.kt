/*
 * Displays skill levels as rows, each with a title, a pluralized content count and either an open
 * marker or a lock marker depending on whether the level is locked. setLevels replaces the whole
 * list and rebinds every row, and taps on unlocked rows go to onLevelClick.
 */
package app.skills.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemLevelBinding
import app.skills.model.SkillLevel
import es.velvitro.secdigilib.R
import extensions.setVisible

class LevelAdapter : RecyclerView.Adapter<LevelAdapter.LevelViewHolder>() {

    /**
     * Taps do nothing while this is null; SkillAdapter assigns it on every bind of its rows.
     */
    var onLevelClick: ((SkillLevel) -> Unit)? = null

    private var levels: List<SkillLevel> = emptyList()

    inner class LevelViewHolder(private val binding: ItemLevelBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(level: SkillLevel) {
            binding.levelTitle.text = level.title
            // total is passed twice: once to choose the plural form and once as the number
            // formatted into it.
            binding.levelContentCount.text = binding.root.resources.getQuantityString(
                R.plurals.CAREER_PLANS_CONTENT_PLURAL,
                level.total,
                level.total
            )
            binding.open.setVisible(
                level.locked.not()
            )
            binding.lock.setVisible(
                level.locked
            )
            // The listener is set again on each bind because holders are recycled, so it always
            // captures the level currently shown; taps on locked levels are swallowed.
            binding.root.setOnClickListener {
                if (level.locked.not()) {
                    onLevelClick?.invoke(level)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LevelViewHolder {
        val binding = ItemLevelBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return LevelViewHolder(binding)
    }

    override fun onBindViewHolder(holder: LevelViewHolder, position: Int) {
        holder.bind(levels[position])
    }

    override fun getItemCount(): Int = levels.size

    fun setLevels(levels: List<SkillLevel>) {
        this.levels = levels
        notifyDataSetChanged()
    }
}
