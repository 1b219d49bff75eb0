package app.onboarding.domain

import app.config2.VelvitroRepository
import app.model.MenuItemsConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import velvitro.reader_kotlin.ui.main.drawer.DrawerViewModel.DrawerMenuItem

/**
 * The side menu's entries, in menu order: the sections the library's configuration turns on
 * (MenuItemsConfig), those every patron has, and the introduction where the app offers it in the
 * menu and the library has one.
 */
class DrawerMenuUseCase(private val repository: VelvitroRepository) {

    operator fun invoke(showIntroductionOnMenu: Boolean): Flow<List<DrawerMenuItem>> =
        repository.getMenuItemsConfig().map { config ->
            DrawerMenuItem.values().filter { isShown(it, config, showIntroductionOnMenu) }
        }

    private fun isShown(item: DrawerMenuItem, config: MenuItemsConfig, showIntroductionOnMenu: Boolean) =
        when (item) {
            DrawerMenuItem.INTRODUCTION -> showIntroductionOnMenu && config.showIntroduction
            DrawerMenuItem.HOLD -> config.showHold
            DrawerMenuItem.CAREER_PLAN -> config.showCareerPlan
            DrawerMenuItem.PURCHASE_SUGGESTION -> config.showPurchaseSuggestion
            DrawerMenuItem.STATISTICS -> config.showStatistics
            DrawerMenuItem.BOOK_CLUB -> config.showBookClub
            DrawerMenuItem.ONBOARDING -> config.showOnBoarding
            DrawerMenuItem.CHALLENGES -> config.showChallenges
            DrawerMenuItem.GAMIFICATION -> config.showGamification
            DrawerMenuItem.SETTINGS -> config.showSettings
            DrawerMenuItem.HELP -> config.showHelp
            DrawerMenuItem.SUPPORT -> config.showSupport
            DrawerMenuItem.INVITATION -> config.showInvitations
            else -> true
        }
}
