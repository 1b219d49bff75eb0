/*
 * Applies each main view model state in three independent passes. The first picks at most one
 * screen-level action by priority, the second at most one deep-link navigation, and the third an
 * optional message. Each deep-link branch navigates with an argument bundle and then calls
 * onDeepLinkNavigationDone, so the same target is not handled again on a later emission.
 */
package velvitro.reader_kotlin.ui.main

import android.os.Bundle
import dialogs.AlertDialogs
import es.velvitro.secdigilib.R
import kotlinx.coroutines.flow.FlowCollector

class MainStateCollector(
    private val activity: MainActivity
) : FlowCollector<MainViewModel.MainState> {

    override suspend fun emit(value: MainViewModel.MainState) {
        handleMainState(value)
    }

    private suspend fun handleMainState(state: MainViewModel.MainState) {
        // Built and discarded; a stripped debug log
        "mainstate ${state.isIntroductionHidden} ${state.shouldOpenOnboarding}"

        // The first true condition wins. For example, a state with both an error message and
        // shouldChangePassword set only shows the error dialog.
        when {
            state.errorMessage.isNotEmpty() -> {
                // The dialog's listener is LogoutDialogAction, which sends the user to the splash
                // screen.
                AlertDialogs.show(
                    activity,
                    true,
                    "",
                    state.errorMessage,
                    listener = LogoutDialogAction(activity)
                )
            }

            state.shouldRestartToSplash -> {
                activity.restartToSplash()
            }

            // This is reached only with no error and no pending restart, so an unlinked account
            // blocks the introduction, password change, what's new and onboarding checks below.
            !state.isLinked -> {
                activity.showUnlinkedAlert()
            }

            state.shouldShowIntroduction -> {
                activity.showIntroduction(fullIntroduction = true)
            }

            state.shouldChangePassword -> {
                activity.launchChangePassword()
            }

            state.shouldShowWhatsNew -> {
                activity.showWhatsNew()
            }

            state.shouldOpenOnboarding -> {
                activity.launchOnboarding()
            }

            // The reduced introduction is the fallback when none of the earlier flags apply.
            state.isIntroductionHidden -> {
                activity.showIntroduction(fullIntroduction = false)
            }
        }

        when {
            // Deep-link targets are checked in the order record, search params, list, catalog, and
            // only the first present one navigates per emission.
            state.recordId.isNotEmpty() -> {
                val bundle = Bundle().apply {
                    putString(
                        "bundle_record_id",
                        state.recordId
                    )
                }

                activity.navController.navigate(
                    R.id.action_global_record_nav_graph,
                    bundle
                )

                activity.mainViewModel.onDeepLinkNavigationDone()
            }

            state.searchParams != null -> {
                val bundle = Bundle().apply {
                    putString(
                        "search_params",
                        state.searchParams
                    )
                }

                activity.navController.navigate(
                    R.id.action_global_search_nav_graph,
                    bundle
                )

                activity.mainViewModel.onDeepLinkNavigationDone()
            }

            // toInt throws NumberFormatException if listId is not a decimal integer, for example
            // "12a".
            state.listId.isNotEmpty() -> {
                val bundle = Bundle().apply {
                    putInt(
                        "key_arg_list_id",
                        state.listId.toInt()
                    )
                }

                activity.navController.navigate(
                    R.id.action_global_userList,
                    bundle
                )

                "list destination ${state.listId}"

                activity.mainViewModel.onDeepLinkNavigationDone()
            }

            // Catalog links reuse the search graph but pass the id under their own bundle key.
            state.catalogId.isNotEmpty() -> {
                val bundle = Bundle().apply {
                    putString(
                        "search_value_catalog_id",
                        state.catalogId
                    )
                }

                activity.navController.navigate(
                    R.id.action_global_search_nav_graph,
                    bundle
                )

                activity.mainViewModel.onDeepLinkNavigationDone()
            }
        }

        // This is evaluated regardless of which branches above ran.
        if (state.isMessageRequired) {
            activity.showMessage("", "")
        }
    }
}
