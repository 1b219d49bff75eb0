/*
 * Shows the user's active challenges as cards: two admin cards (global and assigned) and two
 * personal ones (monthly and daily), each personal one with an empty placeholder. When the view is
 * created, it passes any challenges parceled into its arguments to the activity-scoped view model,
 * or asks the view model to load them, then clears the arguments. It then collects the view
 * model's challengeState and rebinds all cards on each emission. On tablets a card tap records the
 * choice in the view model and swaps in DetailsChallengesFragment in this fragment's place; on
 * phones the tapped section goes out through navigationListener. Personal cards also open an
 * edit/delete sheet leading to ChallengeDialog or a delete confirmation.
 */
package velvitro.reader_kotlin.ui.challenges.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import androidx.lifecycle.lifecycleScope
import app.dialog.BaseFragment
import app.dialog.OptionsBottomSheetDialog
import challenge.ChallengeInfoType
import challenge.ChallengeSection
import compat.getParcelableCompat
import databinding.FragmentActiveChallengesBinding
import es.velvitro.secdigilib.R
import extensions.setVisible
import kotlinx.coroutines.launch
import velvitro.reader_kotlin.ui.challenges.models.AdminChallengesUI
import velvitro.reader_kotlin.ui.challenges.models.DailyChallengeUI
import velvitro.reader_kotlin.ui.challenges.models.MonthlyChallengeUI
import velvitro.reader_kotlin.ui.challenges.viewmodels.ActiveChallengesViewModel
import velvitro.reader_kotlin.ui.commons.models.Option
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import strings.formatLiteral
import utils.StringUtils
import java.util.concurrent.TimeUnit

class ActiveChallengesFragment : BaseFragment(false) {

    /**
     * Set in onCreateView; every other member that touches the views runs after that.
     */
    lateinit var binding : FragmentActiveChallengesBinding

    /**
     * Set by the owner and called only on phones, with the tapped card's section; while null, a
     * phone tap only calls onNavigationDone.
     */
    var navigationListener: ((ChallengeSection) -> Unit)? = null
    /**
     * Receives true just before a detail replaces this fragment on tablets, and false each time
     * this view is created.
     */
    var booleanListener: ((Boolean) -> Unit)? = null

    /**
     * Koin scopes this instance to the host activity, so any other fragment there asking for the
     * same type gets the same view model and its state.
     */
    val viewModel: ActiveChallengesViewModel by activityViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentActiveChallengesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A cleared bundle counts as no arguments, so a view recreated after the payload was used
        // takes the no-argument path below.
        val args = arguments?.takeIf { !it.isEmpty }
        // True whenever a non-empty bundle exists, even if all four parcelables read back as null;
        // the let ends in Unit so its result is non-null whenever the bundle is.
        val payloadHandled = args?.let { bundle ->
            viewModel.onViewCreated(
                monthlyChallengeArg = bundle.getParcelableCompat(ARG_MONTHLY_CHALLENGE, MonthlyChallengeUI::class.java),
                dailyChallengeArg = bundle.getParcelableCompat(ARG_DAILY_CHALLENGE, DailyChallengeUI::class.java),
                adminGlobalChallengeArg = bundle.getParcelableCompat(ARG_ADMIN_GLOBAL_CHALLENGE, AdminChallengesUI::class.java),
                adminAssignedChallengeArg = bundle.getParcelableCompat(ARG_ADMIN_ASSIGNED_CHALLENGE, AdminChallengesUI::class.java)
            )
            Unit
        } != null

        if (!payloadHandled) {
            viewModel.onViewCreated()
        }
        // Consumes the payload once: this same instance comes back from the back stack, and its
        // next onViewCreated must load through the view model instead.
        arguments?.clear()
        // Back from a challenge's detail (tablets): the cards and their title show again.
        booleanListener?.invoke(false)
        bindClickListeners()
        observeCards()
    }

    private fun bindClickListeners() {
        // Both placeholders hold a button with the same id, so the lookup is scoped to each
        // placeholder's own view.
        binding.emptyMonth.findViewById<AppCompatButton>(R.id.buttonSetChallenge).setOnClickListener {
            showChallengeDialog(false)
        }

        binding.emptyDaily.findViewById<AppCompatButton>(R.id.buttonSetChallenge).setOnClickListener {
            showChallengeDialog(true)
        }
    }

    /**
     * Only binds a card whose challenge is non-null; a null challenge leaves that card as it is.
     */
    private suspend fun bindAdminCards(challengesState: ActiveChallengesViewModel.ChallengesState) {

        if (challengesState.globalChallenge != null) {
            binding.cardGlobalChallenge.setOnClickListener {
                // Tablet path stores the selected challenge in the view model before showDetail;
                // phone path resets navigation state before notifying the owner.
                if (StringUtils.isTablet()) {
                    viewModel.onClickDetailAdmin(challengesState.globalChallenge, true)
                    showDetail(ChallengeSection.ADMIN_GLOBAL)
                } else {
                    viewModel.onNavigationDone()
                    navigationListener?.invoke(ChallengeSection.ADMIN_GLOBAL)
                }
            }

            binding.cardGlobalChallenge.setVisible(true)
            // dayLeft is whole days from now to endDate, truncated: 129,600,000 ms left (1.5 days)
            // gives "1", 20 hours gives "0", and a past end date gives zero or a negative count.
            binding.cardGlobalChallenge.bindSummary(
                progress = challengesState.globalChallenge.progress.toFloat(),
                goal = challengesState.globalChallenge.goal.toFloat(),
                dayLeft = TimeUnit.MILLISECONDS.toDays(challengesState.globalChallenge.endDate.minus(System.currentTimeMillis())).toString(),
                title = challengesState.globalChallenge.title,
                type = getString(challengesState.globalChallenge.infoType)
            )
        }
        if (challengesState.assignedChallenge != null) {
            binding.cardAssignedChallenge.setOnClickListener {
                if (StringUtils.isTablet()) {
                    viewModel.onClickDetailAdmin(challengesState.assignedChallenge, false)
                    showDetail(ChallengeSection.ADMIN_ASSIGNED)
                } else {
                    viewModel.onNavigationDone()
                    navigationListener?.invoke(ChallengeSection.ADMIN_ASSIGNED)
                }
            }

            binding.cardAssignedChallenge.setVisible(true)
            // Same day count as the global card, passed through formatLiteral before display.
            binding.cardAssignedChallenge.bindSummary(
                progress = challengesState.assignedChallenge.progress.toFloat(),
                goal = challengesState.assignedChallenge.goal.toFloat(),
                dayLeft = TimeUnit.MILLISECONDS.toDays(challengesState.assignedChallenge.endDate.minus(System.currentTimeMillis())).toString().formatLiteral(),
                title = challengesState.assignedChallenge.title,
                type = getString(challengesState.assignedChallenge.infoType)
            )
        }
    }

    /**
     * Unlike the admin cards, each personal slot toggles between its card and its empty
     * placeholder.
     */
    private suspend fun bindPersonalChallenges(challengesState: ActiveChallengesViewModel.ChallengesState) {
        if (challengesState.monthlyChallenge != null) {
            binding.cardMonthlyChallenge.setOnClickListener {
                if (StringUtils.isTablet()) {
                    viewModel.onClickDetailMonth(challengesState.monthlyChallenge)
                    showDetail(ChallengeSection.MONTH)
                } else {
                    viewModel.onNavigationDone()
                    navigationListener?.invoke(ChallengeSection.MONTH)
                }
            }

            binding.cardMonthlyChallenge.setVisible(true)
            binding.emptyMonth.setVisible(false)

            // The trailing lambda handles the card's more button and opens the options sheet
            // anchored at that button.
            binding.cardMonthlyChallenge.bindPersonalProgress(
                progress = challengesState.monthlyChallenge.progress.toFloat(),
                goal = challengesState.monthlyChallenge.goal.toFloat(),
                isMonth = true
            ) {
                val location = IntArray(2)
                val moreButton = binding.cardMonthlyChallenge.findViewById<AppCompatImageView>(R.id.moreOption)
                moreButton.getLocationOnScreen(location)
                // x is the horizontal centre of the more icon and y its top edge: an icon at (900,
                // 400) that is 48 px wide gives (924, 400).
                val x: Int = location.get(0) + moreButton.width / 2
                val y: Int = location.get(1)
                showOptionsMenu(monthlyChallenge = challengesState.monthlyChallenge, x = x, y = y)
            }
        } else {
            binding.emptyMonth.setVisible(true)
            binding.cardMonthlyChallenge.setVisible(false)
        }

        if (challengesState.dailyChallenge != null) {
            binding.cardDailyChallenge.setOnClickListener {
                if (StringUtils.isTablet()) {
                    // Only the daily card's elevation is raised on this path; nothing here sets it
                    // back.
                    binding.cardDailyChallenge.elevation = 16F
                    viewModel.onClickDetailDay(challengesState.dailyChallenge)
                    showDetail(ChallengeSection.DAILY)
                } else {
                    viewModel.onNavigationDone()
                    navigationListener?.invoke(ChallengeSection.DAILY)
                }
            }

            binding.cardDailyChallenge.setVisible(true)
            binding.emptyDaily.setVisible(false)

            binding.cardDailyChallenge.bindPersonalProgress(
                progress = challengesState.dailyChallenge.progress.toFloat(),
                goal = challengesState.dailyChallenge.goal.toFloat(),
                isMonth = false
            ) {
                val location = IntArray(2)
                val moreButton = binding.cardDailyChallenge.findViewById<AppCompatImageView>(R.id.moreOption)
                moreButton.getLocationOnScreen(location)
                val x: Int = location.get(0) + moreButton.width / 2
                val y: Int = location.get(1)
                showOptionsMenu(dailyChallenge = challengesState.dailyChallenge, x = x, y = y)
            }
        } else {
            binding.emptyDaily.setVisible(true)
            binding.cardDailyChallenge.setVisible(false)
        }
    }

    /**
     * Launched in the view lifecycle's scope, so collection stops when the view is destroyed and
     * restarts with the next onViewCreated.
     */
    private fun observeCards() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.challengeState.collect {
                // The final if below sets viewEmpty again on every emission, so the isEmpty and
                // hasError settings last only where they match its four-null check.
                if (it.isEmpty) binding.viewEmpty.setVisible(false)
                bindAdminCards(it)
                bindPersonalChallenges(it)
                if (it.hasError) {
                    binding.viewEmpty.setVisible(true)
                    // The error message is still shown for every emission with hasError, even when
                    // some cards are bound.
                    runOnHost { showErrorResource(R.string.REUSABLE_KEY_GENERIC_ERROR) }
                }
                if (it.globalChallenge == null && it.assignedChallenge == null && it.monthlyChallenge == null && it.dailyChallenge == null) {
                    binding.viewEmpty.setVisible(true)
                } else {
                    binding.viewEmpty.setVisible(false)
                }
            }
        }
    }

    /** Tablets: the challenge's detail takes this fragment's place (back returns) and the owner hides the cards' title. */
    private fun showDetail(section: ChallengeSection) {
        // The owner is told before the transaction so it can hide the cards' title while the
        // detail is on screen.
        booleanListener?.invoke(true)
        parentFragmentManager.commit {
            // Replaces the fragment in this fragment's own container, passing section.id under
            // "type_challenge_card"; popping the back stack recreates this view, which runs
            // onViewCreated and sends false to booleanListener.
            replace(id, DetailsChallengesFragment().apply { arguments = bundleOf("type_challenge_card" to section.id) })
            addToBackStack(null)
        }
    }

    private fun showChallengeDialog(isMonth: Boolean) {
        val dialog = ChallengeDialog.newInstance(isMonth)
        // Both dialog paths show under the same tag, the companion's class name.
        dialog.show(this.parentFragmentManager, Companion::class.java.name)
    }

    private fun showEditorDialog(isMonth: Boolean, position: Int) {
        // The second argument is true here, and the challenge's progress value is passed as
        // position.
        val dialog = ChallengeDialog.newInstance(isMonth, true, position)
        dialog.show(this.parentFragmentManager, Companion::class.java.name)
    }

    /**
     * Callers pass exactly one of the two challenges; option ids 0 and 1 select edit and delete in
     * the listener below.
     */
    private fun showOptionsMenu(monthlyChallenge: MonthlyChallengeUI? = null, dailyChallenge: DailyChallengeUI? = null, x : Int = 0, y : Int = 0) {
        val options = arrayListOf<Option>()
        options.add(Option(id = 0, label = R.string.REUSABLE_KEY_EDIT, labelIcon = R.drawable.i_edit_24))
        options.add(Option(id = 1, label = R.string.REUSABLE_KEY_DELETE, labelIcon = R.drawable.i_delete_24))

        val dialog = OptionsBottomSheetDialog.newInstance(options, positionX = x, positionY = y)
        dialog.setOptionSelectedListener {
            when (it.id) {
                0 -> {
                    // The isMonth flag comes from which challenge was passed, and that challenge's
                    // progress value is passed on as position.
                    if (monthlyChallenge != null) showEditorDialog(
                        isMonth = false,
                        position = monthlyChallenge.progress
                    )
                    else if (dailyChallenge != null) showEditorDialog(
                        isMonth = true,
                        position = dailyChallenge.progress
                    )
                }
                1 -> showDualButtonAlert(
                    R.string.CHALLENGES_DELETE_CHALLENGE,
                    R.string.CHALLENGES_DELETE_CHALLENGE_ALERT,
                    R.string.REUSABLE_KEY_DELETE,
                    {
                        // Passes true when the sheet was opened for the daily challenge and false
                        // for the monthly one.
                        viewModel.removePersonalChallenge(dailyChallenge != null)
                    },
                    R.string.REUSABLE_KEY_CANCEL,
                    {
                        dialog.dismiss()
                    }
                )
            }
            // Runs after any selection, so the sheet closes while the delete alert is still open;
            // the alert's cancel action dismisses it again.
            dialog.dismiss()
        }
        dialog.show(parentFragmentManager, dialog.javaClass.name)
    }

    /**
     * Maps a challenge's info type to its unit label; null and every other type fall back to the
     * checkouts string. The inner calls take an Int, so they resolve to Fragment.getString.
     */
    private fun getString(challenge: ChallengeInfoType?): String = when (challenge) {
        ChallengeInfoType.CHECKOUT_TITLES_CHALLENGE -> getString(R.string.CHALLENGES_FINISHED_CONTENTS)
        ChallengeInfoType.READING_TIME_CHALLENGE -> getString(R.string.REUSABLE_KEY_MINUTES)
        else -> getString(R.string.CHALLENGES_CHECKOUTS)
    }

    companion object {
        private const val ARG_MONTHLY_CHALLENGE = "monthly_challenge"
        private const val ARG_DAILY_CHALLENGE = "daily_challenge"
        private const val ARG_ADMIN_GLOBAL_CHALLENGE = "admin_global_challenge"
        /**
         * Written and read only through this constant, so the put and get keys always match.
         */
        private const val ARG_ADMIN_ASSIGNED_CHALLENGE = "admin_Assigned_challenge"

        /**
         * All four keys are put even when their values are null, so the bundle is never empty and
         * onViewCreated takes the payload path.
         */
        fun newInstance(
            monthlyChallenge: MonthlyChallengeUI?,
            dailyChallenge: DailyChallengeUI?,
            adminGlobalChallenge: AdminChallengesUI?,
            adminAssignedChallenge: AdminChallengesUI?
        ): ActiveChallengesFragment {
            val fragment = ActiveChallengesFragment()
            val args = Bundle()
            args.putParcelable(ARG_MONTHLY_CHALLENGE, monthlyChallenge)
            args.putParcelable(ARG_DAILY_CHALLENGE, dailyChallenge)
            args.putParcelable(ARG_ADMIN_GLOBAL_CHALLENGE, adminGlobalChallenge)
            args.putParcelable(ARG_ADMIN_ASSIGNED_CHALLENGE, adminAssignedChallenge)
            fragment.arguments = args
            return fragment
        }
    }
}
