package navigation

import analytics.Analytics
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import app.loans.LoanRecord
import es.velvitro.secdigilib.R

/**
 * Opens a loan's title on the main screen: its detail, told whether it opens to delete the loan.
 */
class RecordNavigator(
    private val activity: FragmentActivity,
    private val analytics: Analytics
) {

    fun open(loanRecord: LoanRecord, deleteFlow: Boolean) {
        analytics.track("EVENT_OPEN_LOAN")
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main2) as NavHostFragment
        host.navController.navigate(
            R.id.action_global_record_nav_graph,
            bundleOf("bundle_record_id" to loanRecord.recordId, "bundle_delete_flow" to deleteFlow)
        )
    }
}
