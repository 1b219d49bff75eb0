/*
 * Shows the followed-authors list, backed by JalroDexDetailViewModel, and passes the user's
 * actions back to the host through callbacks set with the setters. onCreateView inflates the
 * binding and installs its toolbar as the action bar. onViewCreated then collects
 * viewModel.viewState into updateUi, wires the list and LiveData observers, and finally calls
 * loadData. The options menu appears only after refreshContent enables it, and a Refresh state
 * with refresh = true hides it again. Its single item opens an options dialog whose choices either
 * start multi-selection or confirm unfollowing every author.
 */
package jalrodex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import compat.ContextDrawables
import databinding.FollowedAuthorsDetailBinding
import es.velvitro.secdigilib.R
import app.authors.AuthorProfile
import velvitro.reader_kotlin.ui.authors.viewmodels.JalroDexDetailViewModel
import velvitro.reader_kotlin.ui.authors.viewmodels.JalroDexDetailViewModel.UiState
import velvitro.reader_kotlin.ui.lists.models.SearchResultUi
import velvitro.reader_kotlin.ui.lists.views.UserListsFragmentDirections
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import analytics.Analytics
import utils.isLargeScreen
import app.dialog.BaseActivity
import app.dialog.CustomOptionsDialogFragment
import app.dialog.OptionsBottomSheetDialog
import app.dialog.SecondaryFragmentHost

/**
 * Host callbacks are nullable and called with ?.invoke, so any the host never sets are skipped.
 */
class JalroDexDetailFragment : SecondaryFragmentHost() {

    private var onUnfollowDone: (() -> Unit)? = null
    private var onAuthorSelected: ((AuthorProfile) -> Unit)? = null
    /**
     * Read through getOnSearchResult when navigateToSearch delivers an unhandled event.
     */
    private var onSearchResult: ((SearchResultUi) -> Unit)? = null
    private var onRecordSelected: ((AuthorProfile) -> Unit)? = null
    /**
     * Resolved lazily through Koin's viewModel delegate on first access.
     */
    private val viewModel: JalroDexDetailViewModel by viewModel()

    /**
     * Assigned in onCreateView, so touching it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FollowedAuthorsDetailBinding
    private var menu: Menu? = null

    /**
     * Holds binding.root so createDisconnectionView can hand it to the superclass.
     */
    private lateinit var _rootView: View

    companion object {
        /**
         * Attaches an empty Bundle so arguments is non-null from the start.
         */
        fun newInstance(): JalroDexDetailFragment {
            val fragment = JalroDexDetailFragment()
            val bundle = Bundle()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false; the container only supplies layout parameters.
        binding = FollowedAuthorsDetailBinding.inflate(inflater, container, false)
        _rootView = binding.root
        val toolbar = binding.toolbarLayout.toolbar.apply {
            setBackgroundResource(R.color.color_02)
        }
        (requireActivity() as AppCompatActivity).setSupportActionBar(toolbar)
        applyTitle("", true, navIconColor = R.color.color_06)
        // The returned view comes from the superclass, which reaches the inflated layout only
        // through createDisconnectionView.
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun createDisconnectionView(): View {
        return _rootView
    }

    override fun onDestroy() {
        val mAct = activity
        (mAct as BaseActivity).setStatusBarColor2(ContextDrawables.getColor(requireContext(), R.color.app_color))
        super.onDestroy()
    }

    private fun bindListCallbacks() {
        // A tapped record opens the search screen with its title wrapped in quotes, e.g. Foo
        // becomes "Foo", under the "author:" prefix. The last argument is the companion object's
        // class name, because JalroDexDetailFragment resolves to the companion here.
        binding.frmList.setOnItemClickResource { record ->
            findNavController().navigate(
                UserListsFragmentDirections.newSearchResultAction(
                    "\"${record.title}\"",
                    "author:",
                    null,
                    JalroDexDetailFragment.javaClass.name
                )
            )
        }
        // The selected authors arrive as a list of strings and are unfollowed only after the user
        // confirms.
        binding.frmList.setOnClickRemoveSelected { selectedAuthors ->
            showUnfollowConfirm(selectedAuthors)
        }
    }

    private fun observeViewModel() {
        viewModel.navigateToSearch.observe(viewLifecycleOwner) { navInfo ->
            navInfo.getContentIfNotHandled()?.let { getOnSearchResult()?.invoke(it) }
        }
        viewModel.elements.observe(viewLifecycleOwner) { elements ->
            binding.elements.text = resources.getQuantityString(R.plurals.LISTS_ITEMS, elements, elements)
        }
        viewModel.records.observe(viewLifecycleOwner) { records ->
            binding.frmList.setRecordItems(records)
        }
        viewModel.visibilityElements.observe(viewLifecycleOwner) { visibility ->
            binding.frmList.setVisibility(visibility)
        }
        // The empty screen and its action button always share the same visibility.
        viewModel.visibilityEmptyElements.observe(viewLifecycleOwner) { visibility ->
            binding.emptyContentScreen.root.setVisibility(visibility)
            binding.actionButton.setVisibility(visibility)
        }
    }

    private fun showUnfollowConfirm(selectedAuthors: List<String>) {
        // A list of 2 or more selects the plural message and a single author the singular one.
        // Accepting unfollows them and leaves selection mode.
        showDualButtonAlert(title = -1,
                message = if (selectedAuthors.size > 1) R.string.LISTS_CONFIRM_UNFOLLOW_AUTHORS else R.string.LISTS_CONFIRM_UNFOLLOW_AUTHOR,
                positiveButton = R.string.REUSABLE_KEY_ACCEPT,
                positiveListener = {
                    viewModel.notifyUnfollowSelectedItems(selectedAuthors)
                    binding.frmList.disableSelectionMode()
                },
                negativeButton = R.string.REUSABLE_KEY_CANCEL,
                negativeListener = {})
    }

    private fun showDeleteAllDialog() {
        showDualButtonAlert(title = R.string.REUSABLE_KEY_DELETE_ALL,
                message = R.string.LISTS_UNFOLLOW_ALL_AUTHORS_ALERT,
                positiveButton = R.string.REUSABLE_KEY_DELETE,
                positiveListener = {
                    viewModel.notifyUnfollowAll(viewModel.itemCount)
                },
                negativeButton = R.string.REUSABLE_KEY_CANCEL,
                negativeListener = {})
    }

    private fun updateUi(state: UiState) {
        // Loading is the only state that shows loadingView. Refresh, Error, RefreshError and
        // AuthorSelected hide it, and UnfollowDone leaves it as it is.
        when (state) {
            is UiState.Refresh -> {
                binding.loadingView.visibility = View.GONE
                if (state.refresh) {
                    // Hides the options menu until refreshContent enables it again.
                    setHasOptionsMenu(false)
                }
            }
            UiState.Error -> {
                binding.loadingView.visibility = View.GONE
                showMessage(R.string.REUSABLE_KEY_GENERIC_ERROR)
            }
            UiState.RefreshError -> {
                binding.loadingView.visibility = View.GONE
                showMessage(R.string.REUSABLE_KEY_GENERIC_ERROR)
                // Unlike Error, a failed refresh also drops any active selection.
                binding.frmList.disableSelectionMode()
            }
            UiState.Loading -> {
                binding.loadingView.visibility = View.VISIBLE
            }
            is UiState.AuthorSelected -> {
                // Selection mode ends before the host is told which author was chosen.
                binding.frmList.disableSelectionMode()
                binding.loadingView.visibility = View.GONE
                onAuthorSelected?.invoke(state.author)
            }
            is UiState.UnfollowDone -> {
                // The toast depends on getContext() being non-null, but onUnfollowDone is invoked either
                // way.
                if (getContext() != null) {
                    Toast.makeText(
                        requireContext(),
                        if (state.count > 1) R.string.LISTS_TOAST_UNFOLLOW_AUTHORS else R.string.LISTS_TOAST_UNFOLLOW_AUTHOR,
                        Toast.LENGTH_SHORT
                    ).show()
                }
                onUnfollowDone?.invoke()
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clearing first keeps repeated menu creation from stacking duplicate items.
        menu.clear()
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.followed_autors_detail_menu, menu)
        this.menu = menu
        applyMenuTint(menu, R.color.color_06)
    }

    override fun refreshContent() {
        // Enabling the menu makes the framework call onCreateOptionsMenu, which inflates and tints
        // it.
        setHasOptionsMenu(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Analytics is injected lazily through Koin on each call.
        val analytics: Analytics by inject()
        return when (item.itemId) {
            R.id.ic_menu_options -> {
                analytics.trackEvent("EVENT_AUTHORS_LIST_MENU")
                // Large screens get CustomOptionsDialogFragment and others
                // OptionsBottomSheetDialog, both built from the same menuOptions. Option 1 starts
                // selection mode and option 2 opens the unfollow-all confirmation, while any other
                // id does nothing.
                if (isLargeScreen(requireActivity())) {
                    val optionsBottomSheetDialog =
                        CustomOptionsDialogFragment.newInstance(viewModel.menuOptions)
                    optionsBottomSheetDialog.setOnOptionSelectedCallback {
                        when (it.id) {
                            1 -> {
                                analytics.trackEvent("EVENT_AUTHORS_LIST_SELECT")
                                optionsBottomSheetDialog.refreshContent()
                                binding.frmList.enableSelectionMode()
                            }
                            2 -> {
                                optionsBottomSheetDialog.refreshContent()
                                showDeleteAllDialog()
                            }
                        }
                    }
                    // The dialog is shown on the child fragment manager, tagged with its class
                    // name.
                    optionsBottomSheetDialog.show(getChildFragmentManager(), CustomOptionsDialogFragment::class.java.name)
                } else {
                    val optionsBottomSheetDialog = OptionsBottomSheetDialog.newInstance(viewModel.menuOptions)
                    optionsBottomSheetDialog.setOptionSelectedListener {
                        when (it.id) {
                            1 -> {
                                analytics.trackEvent("EVENT_AUTHORS_LIST_SELECT")
                                optionsBottomSheetDialog.refreshContent()
                                binding.frmList.enableSelectionMode()
                            }
                            2 -> {
                                optionsBottomSheetDialog.refreshContent()
                                showDeleteAllDialog()
                            }
                        }
                    }
                    optionsBottomSheetDialog.show(getChildFragmentManager(), optionsBottomSheetDialog.javaClass.name)
                }
                true
            }
            else -> false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to the view lifecycle: collection pauses below STARTED and is cancelled when the
        // view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.viewState.collect {
                updateUi(it)
            }
        }
        bindListCallbacks()
        observeViewModel()
        binding.emptyContentScreen.message.setText(R.string.LISTS_EMPTY_AUTHORS_LIST)
        binding.actionButton.setOnClickListener {
            viewModel.notifyOnEmptyRequest()
        }
        // Data loading starts only after the list callbacks, observers and view-state collector
        // are in place.
        viewModel.loadData()
    }

    /**
     * Used by the navigateToSearch observer to reach the host's search callback.
     */
    fun getOnSearchResult(): ((SearchResultUi) -> Unit)? {
        return onSearchResult
    }

    fun setOnUnfollowDone(function: () -> Unit) {
        this.onUnfollowDone = function
    }

    fun setOnAuthorSelected(function: (AuthorProfile) -> Unit) {
        this.onAuthorSelected = function
    }

    fun setOnSearchResult(function: (SearchResultUi) -> Unit) {
        this.onSearchResult = function
    }

    fun setOnRecordSelected(function: (AuthorProfile) -> Unit) {
        this.onRecordSelected = function
    }
}
