/*
 * Shows NotificationViewModel's list in a RecyclerView whose adapter replaces its whole contents
 * on each state emission. onResume calls refresh, so the list and badge reload every time the
 * screen comes back. Mark-all and delete go through the same view model, and the list updates
 * through the collector. isWide decides both whether contentPane is visible and where a
 * notification opens: as a child fragment in that pane, or as its own navigation destination.
 */
package velvitro.reader_kotlin.ui.notification.views

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dialog.BaseFragment
import app.model.Notification
import es.velvitro.secdigilib.R
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import velvitro.reader_kotlin.ui.notification.viewmodels.NotificationViewModel
import java.text.DateFormat
import java.util.Date

/**
 * The patron's notifications, newest first, the unread ones in bold: one opens (beside the list on
 * wide screens, over it otherwise), all are marked read, one is deleted.
 */
class NotificationFragment : BaseFragment() {

    /** The activity's, which the side menu's badge shows too. */
    private val viewModel: NotificationViewModel by sharedViewModel()
    /**
     * Created with the fragment, not the view, so it survives view recreation and is attached
     * again in onCreateView; its rows come from the next state emission.
     */
    private val adapter = NotificationAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val root = inflater.inflate(R.layout.fragment_notifications, container, false)
        (requireActivity() as AppCompatActivity).setSupportActionBar(root.findViewById<Toolbar>(R.id.toolbar))
        root.findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@NotificationFragment.adapter
        }
        root.findViewById<View>(R.id.markAllRead).setOnClickListener { viewModel.onMarkAllRead() }
        // The pane is hidden on narrow screens because notifications open through navigation there
        // instead.
        root.findViewById<View>(R.id.contentPane).visibility = if (viewModel.isWide) View.VISIBLE else View.GONE
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle2(getString(R.string.NOTIFICATION_SECTION_NAME))
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.notificationsState.collect { state ->
                adapter.submit(state.notifications)
                // The empty view appears only once loading has ended with no items, so an empty
                // list is not shown as empty before data arrives.
                view.findViewById<View>(R.id.loadingView).visibility = if (state.loading) View.VISIBLE else View.GONE
                view.findViewById<View>(R.id.emptyView).visibility =
                    if (!state.loading && state.notifications.isEmpty()) View.VISIBLE else View.GONE
            }
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.refresh()
    }

    private fun open(notification: Notification) {
        val arguments = NotificationContentFragment.arguments(notification)
        if (viewModel.isWide) {
            // replace swaps out any notification already shown in the pane. Using the child
            // manager ties the content fragment to this fragment's lifecycle.
            childFragmentManager.beginTransaction()
                .replace(R.id.contentPane, NotificationContentFragment().apply { this.arguments = arguments })
                .commit()
        } else {
            // Narrow screens navigate to the content destination with the same bundle the pane
            // would get.
            findNavController().navigate(R.id.notificationContentFragment, arguments)
        }
    }

    private inner class NotificationAdapter : RecyclerView.Adapter<NotificationHolder>() {
        private val notifications = ArrayList<Notification>()

        fun submit(items: List<Notification>) {
            notifications.clear()
            notifications.addAll(items)
            // The whole list is rebound on each submit, since items are not compared.
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            NotificationHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_notification, parent, false))

        override fun onBindViewHolder(holder: NotificationHolder, position: Int) = holder.bind(notifications[position])

        override fun getItemCount() = notifications.size
    }

    private inner class NotificationHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val subject: TextView = view.findViewById(R.id.subject)
        private val date: TextView = view.findViewById(R.id.date)
        private val delete: ImageButton = view.findViewById(R.id.delete)

        fun bind(notification: Notification) {
            subject.text = notification.subject
            // Holders are recycled, so a read notification must set NORMAL explicitly; otherwise a
            // holder could keep the bold from its previous binding.
            subject.setTypeface(null, if (notification.unread) Typeface.BOLD else Typeface.NORMAL)
            // dateCreated is treated as epoch milliseconds and shown in the device locale's medium
            // date style.
            date.text = DateFormat.getDateInstance(DateFormat.MEDIUM).format(Date(notification.dateCreated))
            // The subject goes into the description, so screen readers can tell each row's delete
            // button apart.
            delete.contentDescription = getString(R.string.NOTIFICATION_DELETE, notification.subject)
            delete.setOnClickListener { viewModel.onDelete(notification) }
            // Both listeners are set on every bind, so they always refer to the notification now
            // in this holder.
            itemView.setOnClickListener { open(notification) }
        }
    }
}
