/*
 * Resizes the navigation drawer each time a collapsed flag arrives, picking one of two dimension
 * resources and animating the change through the content frame's layout transition.
 */
package velvitro.reader_kotlin.ui.main

import android.animation.LayoutTransition
import es.velvitro.secdigilib.R
import kotlinx.coroutines.flow.FlowCollector

class DrawerWidthCollector(
    private val activity: MainActivity
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        updateDrawerWidth(value)
    }

    private suspend fun updateDrawerWidth(isCollapsed: Boolean) {
        // CHANGING transitions are off by default, so enabling them lets the frame animate
        // children's size changes instead of snapping.
        activity.binding.contentFrame
            ?.layoutTransition
            ?.enableTransitionType(
                LayoutTransition.CHANGING
            )

        // Both binding views are nullable, so on layouts without a drawer this assignment and the
        // layout request are skipped.
        activity.binding.drawer?.layoutParams?.width =
            if (isCollapsed) {
                activity.resources.getDimensionPixelSize(
                    R.dimen.drawer_collapsed_width
                )
            } else {
                activity.resources.getDimensionPixelSize(
                    R.dimen.drawer_expanded_width
                )
            }

        // Setting layoutParams alone does not remeasure the view; requestLayout applies the new
        // width.
        activity.binding.drawer
            ?.requestLayout()
    }
}
