/*
 * Rebuilds a Notification from the bundle that arguments() writes, shows its subject at once and
 * fills in the content from NotificationContentViewModel. When that state reports read, it calls
 * refresh on the NotificationViewModel shared with the activity, so the list and badge load again.
 * The load starts only on a first creation; after recreation the fragment's view model still holds
 * its state, and the new collector picks it up.
 */
package velvitro.reader_kotlin.ui.notification.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.dialog.BaseFragment
import app.model.Notification
import es.velvitro.secdigilib.R
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import velvitro.reader_kotlin.ui.notification.viewmodels.NotificationContentViewModel
import velvitro.reader_kotlin.ui.notification.viewmodels.NotificationViewModel

/** One notification: its subject and content; once it is marked read, the list and the badge are loaded again. */
class NotificationContentFragment : BaseFragment() {

    private val viewModel: NotificationContentViewModel by viewModel()
    private val notificationViewModel: NotificationViewModel by sharedViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_notification_content, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val notification = requireArguments().let {
            // Missing keys give "" for the strings, 0 for the date and false for unread, so a
            // bundle without UNREAD never triggers marking.
            Notification(it.getString(ID).orEmpty(), it.getString(SUBJECT).orEmpty(), "", it.getLong(DATE), it.getBoolean(UNREAD))
        }
        view.findViewById<TextView>(R.id.subject).text = notification.subject
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.contentState.collect { state ->
                view.findViewById<TextView>(R.id.content).text = state.content
                // StateFlow hands the current value to each new collector, so a view created again
                // after read became true calls refresh once more.
                if (state.read) notificationViewModel.refresh()
            }
        }
        // Skipping the load on recreation avoids a second fetch and a second mark-read request.
        if (savedInstanceState == null) viewModel.load(notification)
    }

    companion object {
        private const val ID = "notification_id"
        private const val SUBJECT = "notification_subject"
        private const val DATE = "notification_date"
        private const val UNREAD = "notification_unread"

        /**
         * Writes the same keys onViewCreated reads; both paths in NotificationFragment.open pass
         * this bundle.
         */
        fun arguments(notification: Notification): Bundle = bundleOf(
            ID to notification.notificationId, SUBJECT to notification.subject,
            DATE to notification.dateCreated, UNREAD to notification.unread
        )
    }
}
