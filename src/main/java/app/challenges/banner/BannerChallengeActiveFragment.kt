/*
 * Shows a challenge banner. The challenge passed in the arguments is handed to a view model. While
 * the view exists, the view model's banner state flow is collected and fills the title, the
 * progress text and bar, and the days-remaining fields. When a state has showInfo set, the
 * fragment logs an event and opens a BannerChallengeDialog; its confirm button navigates to the
 * catalog, filtered by the challenge's title ids. The binding exists only between onCreateView and
 * onDestroyView, and the collector runs on the view lifecycle scope, so it stops when the view is
 * destroyed.
 */
package app.challenges.banner

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import analytics.Analytics as EventTracker
import challenge.ChallengeInfoType
import app.databinding.BannerChallengeActiveBinding
import app.dialog.BaseFragment
import utils.StringUtils
import es.velvitro.secdigilib.R
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import velvitro.reader_kotlin.ui.catalog.views.CatalogFragment
import velvitro.reader_kotlin.ui.challenges.models.AdminChallengesUI
import velvitro.reader_kotlin.ui.challenges.viewmodels.BannerChallengeActiveViewModel
import velvitro.reader_kotlin.ui.catalog.views.CatalogDirections
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel

class BannerChallengeActiveFragment : BaseFragment(){

    private var _binding: BannerChallengeActiveBinding? = null

    private val binding get() = _binding!!
    private val viewModel: BannerChallengeActiveViewModel by viewModel()

    companion object {
        // Stores the challenge under the "challenge" key, which onViewCreated reads back; creating
        // the fragment without these arguments makes requireArguments in onViewCreated throw.
        fun newInstance(challenge: AdminChallengesUI): BannerChallengeActiveFragment {
            val fragment = BannerChallengeActiveFragment()
            val args = Bundle()
            args.putParcelable("challenge", challenge)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Label for the progress unit; a null type or any type other than the two listed falls back to
     * the checkouts text.
     */
    private fun getProgressType(infoType: ChallengeInfoType?): String = when (infoType){
        ChallengeInfoType.CHECKOUT_TITLES_CHALLENGE -> getString(R.string.CHALLENGES_FINISHED_CONTENTS)
        ChallengeInfoType.READING_TIME_CHALLENGE -> getString(R.string.REUSABLE_KEY_MINUTES)
        else -> getString(R.string.CHALLENGES_CHECKOUTS)
    }

    /**
     * Description for the info dialog, chosen by the same rule as getProgressType, with the titles
     * text as the fallback.
     */
    private fun getTitleContents(infoType: ChallengeInfoType?): String = when (infoType){
        ChallengeInfoType.CHECKOUT_TITLES_CHALLENGE -> getString(R.string.CHALLENGES_INFO_TYPE_CHECKOUTS)
        ChallengeInfoType.READING_TIME_CHALLENGE -> getString(R.string.CHALLENGES_INFO_TYPE_HOURS)
        else -> getString(R.string.CHALLENGES_INFO_TYPE_TITLES)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = BannerChallengeActiveBinding.inflate(inflater, container, false)
        // The dialog is not opened here; it opens only from observeBannerState, when an emitted
        // state has showInfo true.
        binding.infoButton.setOnClickListener { viewModel.onClickInfo() }
        return binding.root
    }

    override fun onDestroyView() {
        // The binding is dropped before the base teardown, so nothing may read binding after this
        // point because its getter would throw on null.
        _binding = null
        super.onDestroyView()
    }

    private fun observeBannerState() {
        // Resolved once, outside the collector, so every emission reuses the same tracker.
        val eventTracker: EventTracker = get()
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.bannerState.collect { state ->
                binding.challengeTitle.text = state.title
                binding.progressText.text =
                    getString(R.string.REUSABLE_CHALLENGE_PROGRESS).format(
                        StringUtils.formatDigits(state.progress.toString()),
                        StringUtils.formatDigits(state.total.toString())
                    )
                // toDays truncates, so an end date 36 hours ahead shows 1, and a past end date
                // gives zero or a negative count.
                binding.remainingDays.text =
                    StringUtils.formatDigits(TimeUnit.MILLISECONDS.toDays((state.endDate ?: 0L) - System.currentTimeMillis()).toString())
                // A missing total sets the bar maximum to 0.
                binding.progressBar.max = state.total ?: 0
                binding.progressBar.progress = state.progress
                binding.progressTypeLabel.text = "${getProgressType(state.infoType)}:"
                binding.remainingDaysLabel.text = "${getString(R.string.REUSABLE_KEY_REMAINING_DAYS)}:"
                if (state.showInfo == true) {
                    eventTracker.trackEvent("EVENT_CHALLENGES_INFO")
                    val bannerChallengeDialog = BannerChallengeDialog(
                        context = requireContext(),
                        challengeTitle = state.title,
                        challengeDescription = getTitleContents(state.infoType),
                        textContent = getProgressType(state.infoType),
                        progressContent = getString(R.string.REUSABLE_CHALLENGE_PROGRESS).format(
                            StringUtils.formatDigits(state.progress.toString()),
                            StringUtils.formatDigits(state.total.toString())
                        ),
                        progressDay = StringUtils.formatDigits(
                            TimeUnit.MILLISECONDS.toDays(
                                (state.endDate ?: 0L) - System.currentTimeMillis()
                            ).toString()
                        )
                    )
                    bannerChallengeDialog.show()
                    // The listener can be attached after show because the dialog reads it only
                    // when confirm is clicked.
                    bannerChallengeDialog.setOnConfirmListener {
                        // Title ids are joined by commas, so ids 12 and 40 give "12,40"; a null or
                        // empty list passes null rather than an empty string.
                        val ids = state.titlesUi?.takeIf { it.isNotEmpty() }?.joinToString(",") { it.id }
                        findNavController()
                            .navigate(
                                CatalogDirections.actionToCatalog(
                                    recordIsbn = "",
                                    recordSelectedId = "",
                                    catalogFragment = CatalogFragment.Companion.javaClass.name,
                                    recordIds = ids
                                )
                            )
                    }
                }
                // Runs on every emission after the views are updated, whether or not a dialog was
                // opened.
                viewModel.dialogShow()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Launched before bind, so the collector is already in place when the view model receives
        // the challenge.
        observeBannerState()
        val model = requireArguments().getParcelable<AdminChallengesUI>("challenge")
        model?.let {
            viewModel.bind(it)
            // Inside this branch isActive is false, so the private background is the one applied;
            // active challenges keep the layout's default image.
            if (!model.isActive) {
                binding.backgroundImage.setImageResource(
                    if (model.isActive) R.drawable.background_default_challenge_active
                    else R.drawable.background_default_challenge_private
                )
            }
        }
    }
}
