/*
 * Lays skills out two per row, each row holding a left and right skill card plus one shared detail
 * card for whichever of the two is selected. setSkills replaces the list and marks every skill id
 * as not yet animated, while setSkillProgress stores the selected flat index together with detail
 * data and refreshes the affected rows. onBindViewHolder maps a row to its pair of skills and
 * turns the flat selection into 0 (left), 1 (right) or -1 for that row. A card tap only hides the
 * current detail and reports a flat index through onSkillSelected; the selection itself changes
 * only when setSkillProgress is called.
 */
package app.skills.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemSkillBinding
import app.skills.model.Skill
import app.skills.model.SkillDetail
import app.skills.model.SkillLevel
import app.utils.dpToPx
import es.velvitro.secdigilib.R
import app.model.CatalogRecord
import extensions.setVisible
import extensions.hide
import extensions.show
import kotlin.math.ceil

class SkillAdapter : RecyclerView.Adapter<SkillAdapter.SkillViewHolder>() {

    var onRecordClick: ((CatalogRecord) -> Unit)? = null
    var onLevelClick: ((SkillLevel) -> Unit)? = null
    var onDetailClick: (() -> Unit)? = null
    /**
     * Receives a flat index into the skills list, not a row position.
     */
    var onSkillSelected: ((skillIndex: Int) -> Unit)? = null

    /**
     * When false, the detail card stays hidden even for the selected row.
     */
    private var showDetails = true
    /**
     * Detail of the selected skill; while null, an unfinished selected skill shows the loading
     * view instead.
     */
    private var progress: SkillDetail? = null
    private var skills: List<Skill> = emptyList()
    /**
     * Flat index into skills; row is index / 2 and side is index % 2, so 5 means row 2, right
     * card. The initial -1 gives row 0 (integer division) and side -1, which still reads as
     * unselected.
     */
    private var selectedIndex: Int = -1
    private var levelInProgress: String = ""
    private var progressPercent: Int = 0
    private var divisions: Int = 0

    /**
     * false means the skill's circle should animate on its next bind; it becomes true after that
     * bind, so scrolling back does not replay the animation.
     */
    private val animatedSkills = hashMapOf<String, Boolean>()

    inner class SkillViewHolder(private val binding: ItemSkillBinding) : RecyclerView.ViewHolder(binding.root) {

        // Each row owns its nested adapters, wired once here and refilled in bind.
        private val recordAdapter = RecordAdapter()
        private val levelAdapter = LevelAdapter()

        init {
            binding.skillDetail.levels.layoutManager = LinearLayoutManager(binding.root.context)
            binding.skillDetail.levels.adapter = levelAdapter
            binding.skillDetail.records.layoutManager = LinearLayoutManager(
                binding.root.context,
                LinearLayoutManager.HORIZONTAL,
                false
            )
            binding.skillDetail.records.adapter = recordAdapter
        }

        fun bind(
            skill: Skill,
            nextSkill: Skill?,
            selectedIndex: Int
        ) {

            // An id missing from the map yields null, and null == false is false, so unknown
            // skills are drawn without animation.
            binding.progressCircle.setProgress(
                progress = skill.progress.toFloat(),
                animate = animatedSkills[skill.id] == false
            )
            animatedSkills[skill.id] = true

            binding.skillTitle.text = skill.title
            binding.skillCategory.text = skill.category.name
            val completed = skill.completed
            val total = skill.total
            // For example, 3 completed of 10 gives "3/" followed by the plural string built for
            // 10.
            val lessonsCountText =
                "$completed/${binding.root.resources.getQuantityString(R.plurals.CAREER_PLANS_CONTENT_PLURAL, total, total)}"
            binding.contentCount.text = lessonsCountText
            binding.contentCount.contentDescription = lessonsCountText

            if (nextSkill != null) {
                binding.progressCircle2.setProgress(
                    progress = nextSkill.progress.toFloat(),
                    animate = animatedSkills[nextSkill.id] == false
                )
                animatedSkills[nextSkill.id] = true

                binding.skillTitle2.text = nextSkill.title
                binding.skillCategory2.text = nextSkill.category.name
                val nextCompleted = nextSkill.completed
                val nextTotal = nextSkill.total
                val nextLessonsCountText =
                    "$nextCompleted/${
                        binding.root.resources.getQuantityString(
                            R.plurals.CAREER_PLANS_CONTENT_PLURAL,
                            nextTotal,
                            nextTotal
                        )
                    }"
                binding.contentCount2.text = nextLessonsCountText
                binding.contentCount2.contentDescription = nextLessonsCountText
            }

            // selectedIndex here is the side within this row, not the adapter-wide field it
            // shadows.
            binding.indicator1.setVisible(selectedIndex == 0)
            binding.indicator2.setVisible(selectedIndex == 1)
            binding.selected.setVisible(selectedIndex == 0)
            // The selected card is raised by 5 dp, converted to pixels, and the other card lies
            // flat.
            binding.skillItem.elevation =
                (if (selectedIndex == 0) 5f else 0f).dpToPx(binding.root.context)
            // Hides the detail and markers immediately, before the caller responds; indexOf finds
            // the flat index of the first skill equal to this one.
            binding.skillItem.setOnClickListener {
                if (selectedIndex != 0) {
                    binding.skillDetailCard.hide()
                    binding.indicator1.hide()
                    binding.selected.hide()
                    onSkillSelected?.invoke(
                        this@SkillAdapter.skills.indexOf(skill)
                    )
                }
            }
            binding.selected2.setVisible(selectedIndex == 1)
            binding.skillItem2.elevation =
                (if (selectedIndex == 1) 5f else 0f).dpToPx(binding.root.context)
            // INVISIBLE rather than GONE keeps the empty slot's space in the last row of an
            // odd-length list.
            binding.skillItem2.visibility = if (nextSkill == null) View.INVISIBLE else View.VISIBLE
            binding.skillItem2.setOnClickListener {
                if (selectedIndex != 1) {
                    binding.skillDetailCard.hide()
                    binding.indicator1.hide()
                    binding.selected2.hide()
                    onSkillSelected?.invoke(
                        this@SkillAdapter.skills.indexOf(nextSkill)
                    )
                }
            }

            // The nested callbacks read this adapter's callbacks at click time, so later
            // reassignments still take effect.
            levelAdapter.onLevelClick = {
                onLevelClick?.invoke(it)
            }

            recordAdapter.onRecordClick = {
                onRecordClick?.invoke(it)
            }

            binding.skillDetail.moreKnowledge.setOnClickListener {
                onDetailClick?.invoke()
            }
            // Draws the stored percent first; when detail is shown below, it is replaced with the
            // selected skill's own progress.
            binding.skillDetail.skillProgress.setPercentage(progressPercent.toFloat())
            binding.skillDetail.skillProgress.setText(levelInProgress)

            // Only the row containing the selection gets a detail card; rows with side -1 fall to
            // the else branch.
            if (selectedIndex >= 0 && showDetails) {
                val percentage =
                    if (selectedIndex == 0) {
                        skill.progress.toFloat()
                    } else {
                        // A missing right-hand skill counts as 0%.
                        nextSkill?.progress?.toFloat() ?: 0f
                    }
                progress?.also { detail ->
                    binding.skillDetailCard.visibility = View.VISIBLE
                    levelAdapter.setLevels(detail.levels)
                    recordAdapter.setRecords(detail.records)
                    binding.skillDetail.levels.adapter = levelAdapter
                    binding.skillDetail.records.adapter = recordAdapter
                    binding.skillDetail.skillProgress.setPercentage(percentage)
                    binding.skillDetail.skillProgress.setText(levelInProgress)
                    binding.skillDetail.skillDetailTitle.text = detail.title

                    // A skill at 100% or more hides the title, progress bar and levels, leaving at
                    // most the records and the more-knowledge button.
                    if (percentage >= 100f) {
                        binding.skillDetail.skillDetailTitle.hide()
                        binding.skillDetail.skillProgress.hide()
                        binding.skillDetail.levels.hide()
                    } else {
                        binding.skillDetail.skillDetailTitle.show()
                        binding.skillDetail.skillProgress.show()
                        binding.skillDetail.levels.show()
                    }

                    // Both the button and the record strip appear only when there are records.
                    binding.skillDetail.moreKnowledge.setVisible(detail.records.isNotEmpty())
                    binding.skillDetail.records.setVisible(detail.records.isNotEmpty())

                    binding.skillDetail.skillProgress.setDivisions(divisions)

                    binding.skillDetail.root.visibility = View.VISIBLE
                    binding.skillDetailLoading.root.visibility = View.GONE
                }

                val skillFinished = if (selectedIndex == 0) skill.progress >= 100
                else (nextSkill?.progress ?: 0) >= 100

                // No detail loaded yet for an unfinished skill: show the loading state
                if (progress == null && skillFinished.not()) {
                    binding.skillDetailCard.visibility = View.VISIBLE

                    binding.skillDetail.root.visibility = View.GONE
                    binding.skillDetailLoading.root.visibility = View.VISIBLE

                    binding.skillDetailLoading.infoView.visibility = View.GONE
                    // The loading view stays visible until a later bind supplies detail and hides
                    // it.
                    binding.skillDetailLoading.loadingView.start()
                }
            } else {
                // Collapses the card on unselected rows, which also clears stale detail on
                // recycled holders.
                binding.skillDetailCard.visibility = View.GONE
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SkillViewHolder {
        val binding = ItemSkillBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SkillViewHolder(binding)
    }

    // Each row shows two skills side by side
    override fun onBindViewHolder(holder: SkillViewHolder, position: Int) {
        // Row 2 shows skills 4 and 5; in an odd-length list the last row has no right skill.
        val skill = skills[position * 2]
        val nextSkill =
            if (skills.size > position * 2 + 1) skills[position * 2 + 1] else null

        // With selectedIndex 5, row 2 gets side 1 and every other row gets SKILL_UNSELECTED.
        val selectedPos = if (position == (selectedIndex / 2))
            selectedIndex % 2
        else
            SKILL_UNSELECTED

        holder.bind(skill, nextSkill, selectedPos)
    }

    /**
     * Half the count, rounded up: 5 skills give 3 rows and 0 skills give 0.
     */
    override fun getItemCount(): Int = ceil(skills.size / 2f).toInt()

    fun setSkills(skills: List<Skill>) {
        // Lists are compared element by element, so an equal list keeps the current animation
        // flags and skips the redraw.
        if (skills != this.skills) {
            this.skills = skills
            skills.forEach {
                // Flags are set for the new skills; ids of skills that are no longer in the list
                // keep their old entries.
                animatedSkills[it.id] = false
            }
            notifyDataSetChanged()
        }
    }

    fun setSkillProgress(
        progress: SkillDetail?,
        skillPos: Int,
        progressPercent: Int = 0,
        levelInProgress: String = "",
        divisions: Int = 0,
        showDetails: Boolean = true
    ) {
        this.progress = progress
        this.showDetails = showDetails
        // The old index is kept so that the row that lost the selection can be redrawn without its
        // detail card.
        val pos = selectedIndex
        selectedIndex = skillPos
        this.progressPercent = progressPercent
        this.levelInProgress = levelInProgress
        this.divisions = divisions
        // Moving from 1 to 4 refreshes rows 2 and 0; a move within one row, such as 4 to 5,
        // refreshes only that row.
        notifyItemChanged(skillPos / 2)
        if (skillPos / 2 != pos / 2)
            notifyItemChanged(pos / 2)
    }

    companion object {
        private const val SKILL_UNSELECTED = -1
    }
}
