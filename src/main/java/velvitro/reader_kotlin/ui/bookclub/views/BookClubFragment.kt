/*
 * Shows the book club screen: a list whose adapter the view model owns, a row of section buttons,
 * and loading, empty and error states. The fragment inflates a view binding, routes button clicks
 * to view-model calls and installs its toolbar as the activity's action bar. Once the view exists
 * it subscribes to the view model's UI state flow, button state flow and two LiveData streams,
 * then requests configuration, while each resume reloads the book club data. The binding is usable
 * only between onCreateView and onDestroyView.
 */
package velvitro.reader_kotlin.ui.bookclub.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.dialog.BaseFragment
import databinding.FragmentBookClubBinding
import es.velvitro.secdigilib.R
import extensions.hide
import extensions.show
import kotlinx.coroutines.launch
import navigation.LearningExperienceNavigator
import velvitro.reader_kotlin.ui.bookclub.viewmodels.BookClubViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import utils.StringUtils

class BookClubFragment : BaseFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment holds no views while its
     * view is destroyed.
     */
    private var _binding: FragmentBookClubBinding? = null
    /**
     * Throws if read outside the view lifecycle, for example from a collector that outlives the
     * view.
     */
    private val binding get() = _binding!!
    private val viewModel: BookClubViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = FragmentBookClubBinding.inflate(inflater, container, false)
        // The adapter lives in the view model, so the list data survives view recreation; only the
        // layout manager is attached later, in setupRecyclerView.
        binding.listLayout.recyclerView.adapter = viewModel.adapter

        binding.buttonsLayout.createExperience.setOnClickListener { viewModel.openSection(BookClubViewModel.Section.CREATE_EXPERIENCE) }
        binding.buttonsLayout.goToGrades.setOnClickListener { viewModel.openSection(BookClubViewModel.Section.GRADES) }
        binding.buttonsLayout.goToCertificates.setOnClickListener { viewModel.openSection(BookClubViewModel.Section.CERTIFICATES) }
        binding.buttonsLayout.goToBookClub.setOnClickListener { viewModel.openBookClub() }

        val toolbar = binding.toolbarLayout.toolbar
        (requireActivity() as AppCompatActivity).setSupportActionBar(toolbar)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the book club data is refetched each time the user returns to
        // this screen.
        viewModel.getBookClub()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        binding.emptyLayout.emptyMessage.setText(R.string.OLE_NO_INFO)

        // Observers are attached before the configuration requests below are fired.
        observeViewModel()
        setupRecyclerView()

        viewModel.getConfiguration()
        viewModel.getBookClubConfiguration()
    }

    private fun setupRecyclerView() {
        binding.listLayout.recyclerView.layoutManager = LinearLayoutManager(requireContext())
    }

    private fun observeViewModel() {
        // launchWhenStarted suspends collection while the view is below STARTED, so UI state is
        // only applied when the screen is visible.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.viewState.collect { uiState ->
                when (uiState) {
                    BookClubViewModel.UiState.Loading -> binding.loadingView.show()

                    BookClubViewModel.UiState.Ready -> showLoading()

                    is BookClubViewModel.UiState.Data -> {
                        when (uiState.status) {
                            BookClubViewModel.Status.Loading -> showLoading()
                            BookClubViewModel.Status.Content -> showContent()
                        }
                    }

                    BookClubViewModel.UiState.Error -> {
                        binding.loadingView.hide()
                        showErrorResource(R.string.REUSABLE_KEY_GENERIC_ERROR)
                    }
                }
            }
        }

        // Plain launch keeps collecting for the whole view lifecycle, including while stopped, and
        // is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.buttonsOleState.collect { buttonsState ->
                val defaultActionBarTitle = buttonsState.title.ifEmpty {
                    getString(R.string.REUSABLE_KEY_LEARNING_EXPERIENCES)
                }
                setTitle2(defaultActionBarTitle)

                // Both labels are a localized prefix, a space and the resolved title, so they
                // follow the same fallback as the toolbar.
                binding.buttonsLayout.goToBookClubText.text = "${getText(R.string.REUSABLE_KEY_GO_TO)} $defaultActionBarTitle"
                binding.buttonsLayout.createExperienceText.text = "${getText(R.string.REUSABLE_KEY_CREATE)} $defaultActionBarTitle"

                if (!buttonsState.isBookClubEnabled) {
                    binding.buttonsLayout.goToBookClub.visibility = View.GONE
                    binding.buttonsLayout.createExperience.visibility = View.GONE
                    // The spacers are nullable binding fields, so they exist only in some layout
                    // variants; the safe calls skip them elsewhere.
                    binding.buttonsLayout.bookClubSpacer?.visibility = View.INVISIBLE
                    binding.buttonsLayout.createExperienceSpacer?.visibility = View.INVISIBLE

                    // With the other buttons gone, the grades button is pinned to the parent's top
                    // with a 16dp start and top margin and its own content height.
                    if (StringUtils.isTablet()) {
                        binding.buttonsLayout.goToGrades.let {
                            val params = it.layoutParams as ConstraintLayout.LayoutParams
                            params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                            params.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                            params.height = ConstraintLayout.LayoutParams.WRAP_CONTENT
                            params.marginStart = StringUtils.dpToPx(16)
                            params.topMargin = StringUtils.dpToPx(16)
                            it.setLayoutParams(params)
                        }
                    }
                } else {
                    binding.buttonsLayout.goToBookClub.visibility = View.VISIBLE
                    binding.buttonsLayout.createExperience.visibility = View.VISIBLE
                    binding.buttonsLayout.bookClubSpacer?.visibility = View.GONE
                    binding.buttonsLayout.createExperienceSpacer?.visibility = View.GONE
                    if (StringUtils.isTablet()) {
                        binding.buttonsLayout.goToGrades.let {
                            val params = it.layoutParams as ConstraintLayout.LayoutParams
                            // Align the grades button with the create experience button
                            params.topToTop = binding.buttonsLayout.createExperience.id
                            params.bottomToBottom = binding.buttonsLayout.createExperience.id

                            // A height of 0 with top and bottom constraints makes the button
                            // stretch to exactly the vertical span of the create experience
                            // button.
                            params.height = 0
                            params.marginStart = StringUtils.dpToPx(8)
                            params.topMargin = 0
                            it.setLayoutParams(params)
                        }
                    }
                }
            }
        }

        viewModel.openExternalUrlEvent.observe(viewLifecycleOwner) { navigateEvent ->
            navigateEvent.getContentIfNotHandled()?.let { (url, title) ->
                LearningExperienceNavigator(requireActivity() as AppCompatActivity,
                    title.ifEmpty { getString(R.string.REUSABLE_KEY_LEARNING_EXPERIENCES) },
                    url,
                    null,
                    false
                ).start()
            }
        }
        // The view model supplies a View visibility constant that is applied directly to the empty
        // layout root.
        viewModel.visibilityEmptyElements.observe(viewLifecycleOwner) { visibility ->
            binding.emptyLayout.root.setVisibility(visibility!!)
        }
    }

    private fun showLoading() {
        binding.loadingView.hide()
    }

    /**
     * Shows the empty layout over the list whenever content is reported; visibilityEmptyElements
     * can override this later.
     */
    private fun showContent() {
        binding.loadingView.hide()
        binding.emptyLayout.root.show()
    }

    companion object
}
