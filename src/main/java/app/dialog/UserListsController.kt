/*
 * Loads the user's lists for one item through an injected view model and shows them in a bottom
 * sheet, whose callbacks feed the user's actions back into that view model. start() registers a
 * destroy hook, subscribes to view states and then requests the load. A Success state rebuilds the
 * sheet. Later states reach the sheet's own callbacks through the shared bottomSheet reference,
 * and those callbacks show a toast and dismiss the sheet.
 */
package app.dialog

import analytics.Analytics
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import es.velvitro.secdigilib.R
import velvitro.reader_kotlin.ui.commons.models.UserListsDialogUi
import velvitro.reader_kotlin.ui.commons.viewmodel.UserListsDialogViewModel
import velvitro.reader_kotlin.ui.lists.views.EditUserListActivity
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.createScope
import org.koin.core.component.inject
import org.koin.core.scope.Scope
import lists.ListRecord

class UserListsController(
        private var owner: LifecycleOwner,
        manager: FragmentManager,
        val itemId: String?,
        val coverUrl: String
) : KoinScopeComponent {

    /**
     * Set only in showSheet, so Error, Selected and Deselected states that arrive before the first
     * Success do nothing.
     */
    private var bottomSheet: UserListsDialogFragment? = null
    private var userLists: ArrayList<UserListsDialogUi>? = null
    private val fragmentManager: FragmentManager = manager

    /**
     * Closed by the ON_DESTROY observer that start() registers.
     */
    override val scope: Scope by lazy { createScope() }

    private val viewModelOf: UserListsDialogViewModel by inject()

    private fun observeViewState() {
        viewModelOf.viewState.observe(owner) { viewState ->
            when (viewState) {
                is UserListsDialogViewModel.ViewState.Success -> {
                    // A Success with a null list shows nothing. Each non-null Success replaces the
                    // copy and builds a new sheet.
                    viewState.list?.let { list ->
                        userLists = ArrayList()
                        userLists?.addAll(list)
                        showSheet()
                    }
                }
                // Loading and Empty leave the UI unchanged.
                UserListsDialogViewModel.ViewState.Loading -> {
                }
                UserListsDialogViewModel.ViewState.Empty -> {
                }
                UserListsDialogViewModel.ViewState.Error -> {
                    bottomSheet?.context?.let { Toast.makeText(it, R.string.REUSABLE_KEY_GENERIC_ERROR, Toast.LENGTH_SHORT).show() }
                }
                is UserListsDialogViewModel.ViewState.Deselected -> {
                    // Deselected is routed to onItemChecked, which shows the add toast. Selected
                    // is routed to onOptionSelected, which shows the remove toast.
                    bottomSheet?.onItemChecked?.invoke(viewState.position, viewState.record)
                }
                is UserListsDialogViewModel.ViewState.Selected -> {
                    bottomSheet?.onOptionSelected?.invoke(viewState.position, viewState.record)
                }
            }
        }
    }

    fun start() {
        // The observers are in place before loadData, so the load result is seen.
        owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) scope.close()
        })
        observeViewState()
        viewModelOf.loadData(itemId)
    }

    private fun showSheet() {
        userLists?.let { sheetUserLists ->
            val analytics by inject<Analytics>()
            // These lambdas read bottomSheet when they are called, so they act on whichever sheet
            // was built last.
            bottomSheet = UserListsDialogFragment.newInstance(sheetUserLists).apply {
                onListSelected = { idUserList ->
                    if (itemId != null) {
                        analytics.logEvent("EVENT_ADD_TO_LIST")
                        viewModelOf.addRecordFromList(itemId, idUserList)
                    }
                }
                onOptionDeselected = { position, userListItem ->
                    if (itemId != null) {
                        analytics.logEvent("EVENT_REMOVE_FROM_LIST")
                        viewModelOf.deleteRecordFromList(userListItem, position)
                    }
                }
                // If the sheet has no activity, the editor is not started and the transition is
                // not applied; the sheet is still dismissed.
                onCreateNewList = {
                    analytics.logEvent("EVENT_NEW_LIST")
                    bottomSheet?.activity?.apply {
                        // 3020: request code for the list editor
                        startActivityForResult(EditUserListActivity.createIntent(this, itemId, coverUrl), 3020)
                    }?.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                    bottomSheet?.dismiss()
                }
                onItemChecked = { _: Int, _: ListRecord ->
                    bottomSheet?.run {
                        // Skips the toast and dismissal when the fragment is detached, since
                        // requireContext() would throw.
                        if (context != null) {
                            Toast.makeText(requireContext(), R.string.LISTS_TOAST_ADD_TO_LIST, Toast.LENGTH_SHORT).show()
                            dismissAllowingStateLoss()
                        }
                    }
                }
                onOptionSelected = { _: Int, _: ListRecord ->
                    bottomSheet?.run {
                        if (context != null) {
                            Toast.makeText(requireContext(), R.string.LISTS_TOAST_REMOVE_FROM_LIST, Toast.LENGTH_SHORT).show()
                            dismissAllowingStateLoss()
                        }
                    }
                }
            }

            // The sheet is added with its class name as tag and a plain commit; every Success adds
            // one more instance.
            fragmentManager.beginTransaction().apply {
                add(bottomSheet!!, bottomSheet!!.javaClass.name)
            }.commit()
        }
    }
}
