/*
 * Shows the user's favorite records, with a count, an empty state, paging and bulk or selective
 * removal, all driven by FavoritesViewModel. onCreateView must run first, since it creates the
 * binding that onViewCreated and every listener use. onViewCreated then subscribes to the view
 * model's streams and wires list, button and paging events back to it before calling loadData. The
 * viewState stream is turned into UI changes by updateUi, which also fires the three public
 * callbacks that the host sets. Removal runs in two steps: the options menu either turns on
 * selection mode or asks to delete all, and each path ends in a confirmation dialog.
 */
package app.favorites2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import compat.ContextDrawables
import app.databinding.FavoritesBinding
import app.favorites.FavoriteRecord
import app.lists.ListsMode
import app.utils.isTablet
import es.velvitro.secdigilib.R
import app.dialog.BaseActivity as BaseAppCompatActivity
import app.dialog.BaseFragment
import app.dialog.CustomOptionsDialogFragment
import app.dialog.OptionsBottomSheetDialog
import velvitro.reader_kotlin.ui.favorites.viewmodels.FavoritesViewModel
import velvitro.reader_kotlin.ui.lists.models.SearchResultUi
import velvitro.reader_kotlin.ui.lists.views.UserListsFragmentDirections
import org.koin.androidx.viewmodel.ext.android.viewModel

class FavoritesFragment : BaseFragment() {

    /**
     * Koin resolves this lazily, on first access.
     */
    private val viewModel: FavoritesViewModel by viewModel()

    /**
     * The host sets these callbacks; each is invoked with a safe call, so while one is null its
     * event is dropped.
     */
    var onDataCleared: (() -> Unit)? = null
    var onSearchResult: ((SearchResultUi) -> Unit)? = null
    var onItemSelected: ((FavoriteRecord) -> Unit)? = null

    /**
     * This is assigned in onCreateView; touching it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FavoritesBinding
    private lateinit var _rootView: View

    private var optionsMenu: Menu? = null

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The menu is cleared first so that inflating again does not add duplicate items.
        menu.clear()
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.followed_autors_detail_menu, menu)
        optionsMenu = menu
        applyMenuTint(menu, R.color.color_06)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FavoritesBinding.inflate(inflater, container, false)
        _rootView = binding.root

        binding.toolbarContainer.toolbar.setBackgroundResource(R.color.color_02)
        (requireActivity() as AppCompatActivity).setSupportActionBar(binding.toolbarContainer.toolbar)
        applyTitle("", true, R.color.color_06)

        return _rootView
    }

    /**
     * A hide/show transaction keeps the view as it is, so the title is applied again each time the
     * fragment becomes visible.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        if (hidden.not()) {
            applyTitle("", true, R.color.color_06)
        }
        super.onHiddenChanged(hidden)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.ic_menu_options -> {
                // Tablets get a dialog fragment and phones a bottom sheet, but both map option id
                // 1 to selection mode and 2 to delete-all.
                if (requireActivity().isTablet()) {
                    val dialog = CustomOptionsDialogFragment.newInstance(viewModel.getMenuOptions()).apply {
                        setOnOptionSelectedCallback {
                            // 1: select items to remove, 2: remove all
                            when (it.id) {
                                1 -> {
                                    dismiss()
                                    // Removal is confirmed later, through the remove-selected
                                    // click wired in setupListeners.
                                    binding.recordsView.enableSelectionMode()
                                }
                                2 -> {
                                    dismiss()
                                    showDeleteAllDialog()
                                }
                            }
                        }
                    }
                    dialog.show(parentFragmentManager, CustomOptionsDialogFragment::class.java.name)
                } else {
                    val dialog = OptionsBottomSheetDialog.newInstance(viewModel.getMenuOptions()).apply {
                        setOptionSelectedListener {
                            // 1: select items to remove, 2: remove all
                            when (it.id) {
                                1 -> {
                                    dismiss()
                                    binding.recordsView.enableSelectionMode()
                                }
                                2 -> {
                                    dismiss()
                                    showDeleteAllDialog()
                                }
                            }
                        }
                    }
                    dialog.show(parentFragmentManager, dialog::class.java.name)
                }
                // Returning true consumes the item; other ids return false so they can be handled
                // elsewhere.
                true
            }
            else -> false
        }
    }

    /**
     * The status bar color is set on every resume; the cast throws if the host is not a
     * BaseActivity.
     */
    override fun onResume() {
        (activity as BaseAppCompatActivity).setStatusBarColor2(
            ContextDrawables.getColor(requireContext(), R.color.app_color)
        )
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // updateUi gets each viewState value only while the view lifecycle is at least STARTED.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.viewState.collect(::updateUi)
        }
        // Each observer is bound to viewLifecycleOwner, so it is removed when the view is
        // destroyed, and it is registered only once this lifecycle scope is started.
        lifecycleScope.launchWhenStarted {
            viewModel.elements.observe(viewLifecycleOwner) { elements ->
                binding.itemsCountText.text = resources.getQuantityString(R.plurals.LISTS_ITEMS, elements, elements)
            }
        }
        lifecycleScope.launchWhenStarted {
            viewModel.records.observe(viewLifecycleOwner) { records ->
                binding.recordsView.setRecordItems(records)
            }
        }
        lifecycleScope.launchWhenStarted {
            viewModel.visibilityElements.observe(viewLifecycleOwner) { visibility ->
                binding.recordsView.visibility = visibility
            }
        }
        lifecycleScope.launchWhenStarted {
            viewModel.visibilityEmptyElements.observe(viewLifecycleOwner) { visibility ->
                binding.emptyView.root.visibility = visibility
                // The empty view and its request button are shown and hidden together.
                binding.emptyRequestButton.visibility = visibility
            }
        }

        setupListeners()
        observeNavigation()
        setupPaging()

        binding.emptyView.emptyText.setText(R.string.LISTS_EMPTY_FAVORITES_LIST)
        // This is called after the observers are in place so the first results reach the views.
        viewModel.loadData()
    }

    override fun refreshContent() {
        // The base class turns the options menu on.
        super.refreshContent()
        setRefreshing(true)
    }

    private fun setupListeners() {
        binding.recordsView.setOnItemClickResource {
            // A tapped record opens the lists screen with its recordId and the LISTS mode value;
            // the other arguments are fixed.
            findNavController().navigate(
                UserListsFragmentDirections.newActionWithDefaults(
                    it.recordId,
                    ListsMode.LISTS.value,
                    null,
                    null,
                    false,
                    false
                )
            )
        }
        // The view passes the ids of the selected records, which are confirmed before anything is
        // removed.
        binding.recordsView.setOnClickRemoveSelected { showRemoveSelectedDialog(it) }
        binding.emptyRequestButton.setOnClickListener { viewModel.notifyOnEmptyRequest() }
    }

    private fun observeNavigation() {
        viewModel.navigateToSearch.observe(viewLifecycleOwner) {
            // Only a non-null result from getContentIfNotHandled reaches onSearchResult; a null
            // result is ignored.
            it.getContentIfNotHandled()?.let { it1 -> onSearchResult?.invoke(it1) }
        }
    }

    private fun setupPaging() {
        // The list reports its total item count and last visible position, and both are passed
        // unchanged to the paged loadData.
        binding.recordsView.setLoadNextPage { totalItemsCount, lastVisibleItem ->
            viewModel.loadData(totalItemsCount, lastVisibleItem)
        }
    }

    private fun showDeleteAllDialog() {
        showDualButtonAlert(
            R.string.ALERT_TITLE_ATTENTION,
            R.string.LISTS_CONFIRM_DELETE_ALL_ITEMS,
            R.string.REUSABLE_KEY_DELETE,
            {
                // Cancel uses an empty lambda, so it only closes the alert.
                viewModel.notifyUnfollowAll()
            },
            R.string.REUSABLE_KEY_CANCEL,
            {}
        )
    }

    private fun showRemoveSelectedDialog(ids: List<String>) {
        showDualButtonAlert(
            R.string.ALERT_TITLE_ATTENTION,
            if (ids.size == 1) R.string.REUSABLE_KEY_CONFIRM_DELETE else R.string.REUSABLE_KEY_CONFIRM_DELETE_ALL,
            R.string.REUSABLE_KEY_ACCEPT,
            {
                // Selection mode ends right away, before the result comes back; a failed removal
                // arrives as ErrorRemove, which also ends it.
                viewModel.notifyUnfollowSelectedItems(ids)
                binding.recordsView.disableSelectionMode()
            },
            R.string.REUSABLE_KEY_CANCEL,
            {}
        )
    }

    private fun updateUi(uiState: FavoritesViewModel.UiState) {
        // Only Progress shows the loading view, and every other state except Dismissed hides it.
        when (uiState) {
            is FavoritesViewModel.UiState.Loading -> {
                binding.loadingView.visibility = View.GONE
                // A Loading state stops the refresh indicator only when its stopRefreshing flag is
                // set.
                if (uiState.stopRefreshing) {
                    setRefreshing(false)
                }
            }
            FavoritesViewModel.UiState.ErrorGeneric -> {
                binding.loadingView.visibility = View.GONE
                showErrorResource(R.string.REUSABLE_KEY_GENERIC_ERROR)
            }
            FavoritesViewModel.UiState.ErrorRemove -> {
                binding.loadingView.visibility = View.GONE
                showErrorResource(R.string.REUSABLE_KEY_GENERIC_ERROR)
                binding.recordsView.disableSelectionMode()
            }
            FavoritesViewModel.UiState.Progress -> {
                binding.loadingView.visibility = View.VISIBLE
            }
            is FavoritesViewModel.UiState.ItemSelected -> {
                // Selection and loading are cleared before the item goes to the host.
                binding.recordsView.disableSelectionMode()
                binding.loadingView.visibility = View.GONE
                onItemSelected?.invoke(uiState.item)
            }
            FavoritesViewModel.UiState.Dismissed -> {
                // The refresh indicator is stopped before the host is told the data was cleared.
                setRefreshing(false)
                onDataCleared?.invoke()
            }
        }
    }

    companion object Factory {
        /**
         * An empty Bundle is attached so arguments is never null for this instance.
         */
        fun newInstance(): FavoritesFragment {
            val result = FavoritesFragment()
            result.arguments = Bundle()
            return result
        }
    }
}
