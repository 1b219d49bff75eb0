/*
 * Base for screens hosted in an activity. It wraps the dialogs helpers around requireContext, so
 * screens can show alerts, confirmations and errors either by resource id or by text, with both
 * Kotlin lambda and Java Runnable forms. onAttach caches the host activity in two fields and keeps
 * it as HostCallbacks when it implements that interface; message, back and host-thread calls do
 * nothing without it. applyTitle records its arguments before it configures the support action
 * bar, so reapplyTitle can replay them later. refreshContent runs on resume and on reshow, and
 * onStop runs it on the host's visible fragment.
 */
package app.dialog

import android.content.Context
import androidx.annotation.ColorInt
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import android.view.Menu
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import dialogs.showAlert
import dialogs.showAlertRes
import dialogs.showConfirm
import dialogs.showConfirmRes
import dialogs.showError
import es.velvitro.secdigilib.R
import org.koin.android.ext.android.get
import org.koin.androidx.scope.ScopeFragment
import settings.LibrarySettings

/**
 * With retainTitle true, the stored title, back button and icon color are reapplied and content
 * refreshed whenever onHiddenChanged reports the fragment shown again.
 */
open class BaseFragment @JvmOverloads constructor(
    private val retainTitle: Boolean = true,
) : ScopeFragment() {
    /**
     * onAttach stores the host here only when the attached context implements this interface.
     * Otherwise showHostMessage, navigateBack and runOnHost do nothing.
     */
    interface HostCallbacks {
        fun showMessage(title: String, message: String)
        fun goBack()
        fun runOnUiThread(action: Runnable)
    }

    /**
     * These three fields hold the arguments of the last applyTitle call so that reapplyTitle can
     * replay it. Before any call, reapplyTitle gets an empty title and no back button.
     */
    private var showBackButton = false
    private var title: String? = null
    private var host: HostCallbacks? = null
    /**
     * Starts as a colour resource id. Any applyTitle call that omits navIconColor, such as
     * setTitle, replaces it with null, and reapplyTitle then skips tinting the back icon.
     */
    private var navIconColor: Int? = R.color.color_02
    /**
     * Looked up through Koin's get on first access and kept afterwards. The SYNCHRONIZED mode
     * makes threads that race on that first read run the lookup only once.
     */
    protected val lazyModel: LibrarySettings by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get()
    }

    fun showAlertDialog(
        title: Int,
        message: Int,
        right_button: Int,
        positiveCallback: (() -> Unit)? = null
    ) {
        showAlertRes(requireContext(), true, title, message, right_button, positiveListener = positiveCallback)
    }

    /** An alert with these texts; the Java screens' form. */
    fun showAlertDialog(title: String, message: String, button: String, positiveCallback: Runnable) {
        showAlert(requireContext(), true, title, message, button) { positiveCallback.run() }
    }

    /** An information alert with one button; the Java screens' form. */
    fun showInfoDialog(title: Int, message: Int, button: Int, positiveCallback: Runnable) {
        showAlertRes(requireContext(), true, title, message, button) { positiveCallback.run() }
    }

    /** An alert with the message and Accept. */
    open fun showMessage(message: String) {
        // The title is an empty string, and the button text and listener are left to showAlert's
        // defaults.
        showAlert(requireContext(), true, "", message)
    }

    /**
     * The resource is resolved here, so a subclass override of showMessage(String) also applies to
     * resource messages.
     */
    fun showMessage(message: Int) = showMessage(getString(message))

    fun showMessageDialog(title: Int, message: String, positiveButton: Int, positiveListener: () -> Unit) {
        // Title and button come from resources, while the message is used as literal text.
        showAlert(requireContext(), true, requireContext().getString(title), message, requireContext().getString(positiveButton), positiveListener = positiveListener)
    }

    fun showConfirmDialog(
        title: String,
        message: String,
        positiveButton: Int,
        positiveListener: () -> Unit,
        negativeButton: Int,
        negativeListener: () -> Unit
    ) {
        // Only the two button labels come from resources; title and message are used as given.
        showConfirm(requireContext(), true, title, message, requireContext().getString(positiveButton), getString(negativeButton), positiveListener, negativeListener)
    }

    /** A confirmation of string resources; the Java screens' form. */
    fun showConfirmDialog(title: Int, message: Int, positiveButton: Int, positiveListener: Runnable, negativeButton: Int, negativeListener: Runnable) {
        // Adapts the Runnables to Kotlin lambdas by method reference and delegates to
        // showDualButtonAlert.
        showDualButtonAlert(title, message, positiveButton, positiveListener::run, negativeButton, negativeListener::run)
    }

    /** The Java screens' names of an error, an alert, a confirmation and work on the main thread. */
    fun showError(messageResource: Int) = showErrorResource(messageResource)

    /**
     * Chains to showInfoDialog and from there to showAlertRes.
     */
    fun showAlert(title: Int, message: Int, button: Int, positiveCallback: Runnable) =
        showInfoDialog(title, message, button, positiveCallback)

    fun showConfirmation(title: Int, message: Int, positiveButton: Int, positiveListener: Runnable, negativeButton: Int, negativeListener: Runnable) =
        showConfirmDialog(title, message, positiveButton, positiveListener, negativeButton, negativeListener)

    /**
     * Goes through the cached activity and its isAdded check, not through HostCallbacks as
     * runOnHost does.
     */
    protected fun runOnUiThread(action: Runnable) = runOnUi(action)

    fun showErrorResource(messageResource: Int) {
        // getString needs the fragment attached to a context, as does requireContext in every
        // dialog helper here.
        showErrorMessage(getString(messageResource))
    }

    @JvmOverloads
    fun showErrorMessage(errorMessage: String, closeCallback: (() -> Unit)? = null) {
        // @JvmOverloads gives Java callers a one-argument form, with no close callback.
        showError(requireContext(), errorMessage, closeCallback)
    }

    /** The host activity, set on attach, for the Java screens. */
    @JvmField
    protected var activity: AppCompatActivity? = null

    /** The same host activity, under the name other Java screens use. */
    @JvmField
    protected var context: AppCompatActivity? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that isn't an AppCompatActivity leaves both fields null, and runOnUi then does
        // nothing.
        activity = context as? AppCompatActivity
        this.context = activity
        if (context is HostCallbacks) {
            host = context
        }
    }

    protected fun showHostMessage(title: String, message: String) {
        host?.showMessage(title, message)
    }

    protected fun showToast(resource: Int, duration: Int) {
        Toast.makeText(requireContext(), resource, duration).show()
    }

    /** A short toast with this error. */
    protected fun showErrorToast(resource: Int) {
        showToast(resource, Toast.LENGTH_SHORT)
    }

    /** Runs the action on the main thread, while the fragment is attached. */
    protected fun runOnUi(action: Runnable) {
        // isAdded is checked when the action runs, not when it is posted, so work queued before a
        // detach is dropped. With no cached activity, nothing is posted.
        activity?.runOnUiThread { if (isAdded) action.run() }
    }

    /** Tells that the title can't be opened now (a reader is open already). */
    protected fun showOpenUnavailable() {
        showErrorResource(R.string.ERROR_READER_ALREADY_OPEN)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // A hidden fragment's view stays in the view tree, so it is excluded from accessibility
        // while hidden and included again when shown. The null check skips this step before a view
        // exists.
        if (view != null) requireView().importantForAccessibility =
            if (hidden) View.IMPORTANT_FOR_ACCESSIBILITY_NO
            else View.IMPORTANT_FOR_ACCESSIBILITY_YES

        // The action bar belongs to the activity, so the stored title is replayed before
        // refreshing.
        if (!hidden && retainTitle) {
            reapplyTitle()
            refreshContent()
        }
    }

    override fun onResume() {
        super.onResume()
        refreshContent()
    }

    override fun onStop() {
        super.onStop()
        // Uses the cached activity to decide, then refreshes whatever fragment the host reports as
        // visible, which may be this one.
        if (activity is BaseActivity) {
            val fragment = (requireActivity() as BaseActivity).visibleFragment
            if (fragment is BaseFragment) {
                fragment.refreshContent()
            }
        }
    }

    protected fun showNoInternetError() {
        // Unlike the other alert helpers here, this passes false as the second argument and gives
        // no button or listener.
        showAlertRes(requireContext(), false, R.string.ALERT_TITLE_ERROR, R.string.STRING_ERROR_LABEL_NO_INTERNET_CONNECTION_FUNCTIONALITY)
    }

    protected fun navigateBack() {
        host?.goBack()
    }

    open fun refreshContent() {
        // The base refresh only declares that this fragment contributes an options menu.
        // Subclasses add their work by overriding it.
        setHasOptionsMenu(true)
    }

    /** Shows or hides the refresh indicator, where the fragment's view is a SwipeRefreshLayout. */
    fun setRefreshing(refreshing: Boolean) {
        (view as? SwipeRefreshLayout)?.isRefreshing = refreshing
    }

    protected fun reapplyTitle() {
        applyTitle(title ?: "", showBackButton, navIconColor)
    }

    protected fun runOnHost(action: Runnable) {
        // Adds no isAdded check, unlike runOnUi.
        host?.runOnUiThread(action)
    }

    protected fun applyMenuTint(menu: Menu, color: Int) {
        // The tint is applied on the host's UI thread, and the colour resource is resolved against
        // this fragment's context.
        runOnHost { tintMenuIcons(menu, this, color) }
    }

    private fun tintMenuIcons(menu: Menu, fragment: BaseFragment, color: Int) {
        val size = menu.size()
        for (index in 0 until size) {
            val item = menu.getItem(index)
            val icon = item.icon
            // SRC_IN keeps each icon's shape and alpha but replaces its colour. Items without an
            // icon are skipped.
            icon?.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                ContextCompat.getColor(fragment.requireContext(), color),
                BlendModeCompat.SRC_IN
            )
        }
    }

    /**
     * Forwards the value to setNavigationBarColor2 when the host is a BaseActivity; any other host
     * is ignored.
     */
    fun setActivityTitleRes(color: Int) {
        val activity = requireActivity()
        if (activity is BaseActivity) {
            activity.setNavigationBarColor2(color)
        }
    }

    /**
     * Forwards the value to setStatusBarColor2 when the host is a BaseActivity; any other host is
     * ignored.
     */
    fun setActivitySubtitleRes(color: Int) {
        val activity = requireActivity()
        if (activity is BaseActivity) {
            activity.setStatusBarColor2(color)
        }
    }

    /**
     * Open so that subclasses can change how the back icon is tinted. The base version only acts
     * on a BaseActivity host.
     */
    protected open fun setNavIconColor(color: Int) {
        val activity = requireActivity()
        if (activity is BaseActivity) {
            activity.tintNavigationIcon(color)
        }
    }

    /** The title last applied, empty when none was. */
    open fun getTitle(): String = title.orEmpty()

    fun setToolbarTitle(title: String) {
        applyTitle(title)
    }

    /** Colours the action bar's title in this colour (a colour value, not a resource), as the screen tints its icons. */
    fun setToolbarColor(@ColorInt color: Int) {
        // Does nothing when the activity has no view with the appcompat action bar id.
        requireActivity().findViewById<Toolbar>(androidx.appcompat.R.id.action_bar)?.setTitleTextColor(color)
    }

    /** Applies the stored title again, as when the screen shows again. */
    fun restoreToolbar() {
        reapplyTitle()
    }

    /**
     * The defaults show the back button and clear the stored icon colour.
     */
    fun setTitle(title: String) = applyTitle(title)

    fun setTitle2(title: String) {
        applyTitle(title, true)
    }

    /**
     * All three arguments are stored before the action bar is touched, so reapplyTitle replays
     * exactly this call. The cast throws when the host isn't an AppCompatActivity. A host without
     * a support action bar still gets its activity title set.
     */
    fun applyTitle(title: String, showBackButton: Boolean = true, navIconColor: Int? = null) {
        this.title = title
        this.showBackButton = showBackButton
        this.navIconColor = navIconColor
        val actionBar = (requireActivity() as AppCompatActivity).supportActionBar
        actionBar?.show()
        actionBar?.setDisplayShowTitleEnabled(true)
        if (showBackButton) {
            actionBar?.setDisplayShowHomeEnabled(true)
            actionBar?.setDisplayHomeAsUpEnabled(true)
            // Replaces the default up arrow with the library drawable before the optional tint and
            // the spoken label are applied.
            actionBar?.setHomeAsUpIndicator(ContextCompat.getDrawable(requireContext(), R.drawable.i_arrow_back_header_24))
            navIconColor?.let { setNavIconColor(it) }
            actionBar?.setHomeActionContentDescription(R.string.STRING_REUSABLE_BACK_BUTTON)
        } else {
            actionBar?.setDisplayShowHomeEnabled(false)
            actionBar?.setDisplayHomeAsUpEnabled(false)
        }
        requireActivity().title = title
    }

    fun showDualButtonAlert(
        title: Int,
        message: Int,
        positiveButton: Int,
        positiveListener: () -> Unit,
        negativeButton: Int,
        negativeListener: () -> Unit
    ) {
        // showConfirmRes receives every text as a resource id, title and message included.
        showConfirmRes(requireContext(), true, title, message, positiveButton, negativeButton, positiveListener, negativeListener)
    }
}
