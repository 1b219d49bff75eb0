/*
 * Base screen for the app's activities. It wraps its context in the saved language when attached,
 * and its onCreate builds a progress dialog and a back-stack listener. It picks light or dark
 * system-bar icons to match the bar colors, taking the status bar color from the toolbar.
 * Fragments use the host callbacks to show a blocking progress message and to dismiss it. Because
 * that dialog is created in onCreate, showMessage, goBack and onDestroy rely on onCreate having
 * run. Zendesk chat is started on attach and again on each resume, but only when the user's
 * library configuration turns it on.
 */
package app.dialog

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View.SYSTEM_UI_FLAG_FULLSCREEN
import android.view.View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
import android.view.View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
import android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
import android.view.View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
import android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE
import android.view.WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
import androidx.annotation.ColorInt
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment
import dialogs.AlertDialogs
import app.common.ColorUtils
import settings.LibrarySettings
import app.common.TextFormatter
import app.keys.ZendeskKeys
import app.progress.CustomProgressDialog
import app.data.UserSettings
import es.velvitro.secdigilib.R
import org.koin.android.ext.android.inject
import org.koin.androidx.scope.ScopeActivity
import org.koin.java.KoinJavaComponent
import zendesk.chat.Chat
import java.util.Locale

abstract class BaseActivity : ScopeActivity(), BaseFragment.HostCallbacks {
    /**
     * Created in onCreate. Reading it earlier, as showMessage, goBack or onDestroy would, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mCustomProgressDialog: CustomProgressDialog

    /**
     * Icon that tintNavigationIcon tints. Nothing in this class reassigns it, so it keeps its
     * initial resource.
     */
    private var navigationIconRes : Int = R.drawable.i_arrow_back_header_24

    /**
     * Injected lazily by Koin on first access. attachBaseContext reads it before onCreate, so Koin
     * must already provide LibrarySettings at that point.
     */
    val settings: LibrarySettings by inject()

    /**
     * Returns the currently visible fragment in the activity.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    val visibleFragment: Fragment?
        get() {
            // Checks only the top-level fragments, in the manager's list order, and returns the
            // first one that is visible. Returns null if none is visible.
            val fragmentManager = supportFragmentManager
            val fragments = fragmentManager.fragments
            for (fragment in fragments) {
                if (fragment != null && fragment.isVisible) return fragment
            }
            return null
        }

    @Suppress("unused")
    fun setNavigationBarColor2(@ColorInt color: Int) {
        if(window!= null){
            window.navigationBarColor = color
        }

        // A light color turns isAppearanceLightNavigationBars on, which gives dark icons, and a
        // dark color gives light icons. This step is applied only from API 26 up.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            WindowCompat.getInsetsController(window, window.decorView).let { controller ->
                controller.isAppearanceLightNavigationBars = !ColorUtils.isDark(color)
            }
        }
    }

    @Suppress("unused")
    fun setStatusBarColor2(@ColorInt color: Int) {
        if(window!= null){
            window.statusBarColor = color

            // Same light or dark icon choice as for the navigation bar, but here it has no API
            // level check.
            WindowCompat.getInsetsController(window, window.decorView).let { controller ->
                controller.isAppearanceLightStatusBars = !ColorUtils.isDark(color)
            }
        }
    }

    @Suppress("unused")
    fun tintNavigationIcon(@ColorInt color: Int) {
        var toolbarColor = color
        // color may be a color resource id or an already resolved ARGB value. It is first looked
        // up as a resource, and if no such resource exists it is used as is.
        try {
            toolbarColor = ContextCompat.getColor(this, toolbarColor)
        } catch (ignored: Resources.NotFoundException) {
        }

        val drawable = ResourcesCompat.getDrawable(resources, navigationIconRes, null)
        // SRC_ATOP keeps the icon's shape and paints its pixels in the color. If the drawable is
        // missing, no filter is set and a null icon is applied.
        drawable?.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(toolbarColor, BlendModeCompat.SRC_ATOP)
        applyNavigationIcon(drawable)
    }

    private fun applyNavigationIcon(navigationIcon: Drawable?) {
        val actionBar = supportActionBar
        // Does nothing when there is no action bar, so call it after setupToolbar or
        // setSupportActionBar.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setDisplayShowHomeEnabled(true)
            actionBar.setDisplayShowTitleEnabled(true)
            actionBar.setHomeAsUpIndicator(navigationIcon)
            actionBar.setHomeActionContentDescription(R.string.STRING_REUSABLE_BACK_BUTTON)
        }
    }

    @Suppress("unused")
    fun hideHomeButton() {
        val actionBar = supportActionBar
        if (actionBar != null && actionBar.isShowing) {
            actionBar.hide()
        }
    }

    @Suppress("unused")
    fun showHomeButton() {
        val actionBar = supportActionBar
        if (actionBar != null && !actionBar.isShowing) {
            actionBar.show()
        }
    }

    @Suppress("unused")
    fun showErrorDialog(errorMessage: String) {
        // Skipped while the activity is finishing, so no dialog is attached to a window that is
        // going away.
        if (!this.isFinishing) AlertDialogs.showError(this, errorMessage)
    }

    @Suppress("unused")
    fun enterFullscreenMode() {
        val decorView = window.decorView
        // Hides the status and navigation bars with sticky immersion, so bars that are swiped in
        // hide again by themselves. The action bar is shown regardless.
        val uiOptions = (SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                SYSTEM_UI_FLAG_FULLSCREEN or SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        decorView.systemUiVisibility = uiOptions
        window.addFlags(FLAG_LAYOUT_IN_SCREEN)
        val actionBar = supportActionBar
        actionBar?.show()
    }

    @Suppress("unused")
    fun enterImmersiveMode() {
        val decorView = window.decorView
        // Adds the LAYOUT_* flags as well, so content is laid out as if the bars were absent and
        // does not shift when they reappear. Unlike enterFullscreenMode, it leaves the action bar
        // untouched.
        val uiOptions = (SYSTEM_UI_FLAG_LAYOUT_STABLE or SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or SYSTEM_UI_FLAG_FULLSCREEN or SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        decorView.systemUiVisibility = uiOptions
        window.addFlags(FLAG_LAYOUT_IN_SCREEN)
    }

    open fun restartWithLanguage(codeLanguage: String) {
        // The language is saved first because the new instance's attachBaseContext reads it back
        // from settings to build its locale.
        settings.setLanguage(codeLanguage)

        val intent = Intent(this, javaClass)
        intent.putExtra("bundle_need_refresh", true)
        // CLEAR_TASK together with NEW_TASK finishes every activity in the task, this one
        // included, and starts a fresh instance of this class as the only one. The
        // "bundle_need_refresh" extra is set for that instance.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
        overrideConfiguration?.let {
            val uiMode = it.uiMode
            // Replaces the override with the application's configuration but keeps the override's
            // uiMode. Locale and the other fields follow the app's resources, while the requested
            // night mode survives.
            it.setTo(applicationContext.resources.configuration)
            it.uiMode = uiMode
        }
        super.applyOverrideConfiguration(overrideConfiguration)
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(wrapWithSavedLocale(base))
    }

    private fun wrapWithSavedLocale(context: Context): Context {
        // The stored language code becomes the Locale. For example, a code such as "fr" gives
        // Locale("fr").
        return wrapWithLocale(context, Locale(settings.getLanguage()))
    }

    private fun wrapWithLocale(context: Context, locale: Locale): Context {
        val configuration = context.resources.configuration
        // Besides returning a new configuration context, this also changes the JVM default locale
        // and updates the base context's resources in place. Code that reads either of them sees
        // the new language too.
        configuration.setLocale(locale)
        Locale.setDefault(locale)
        context.resources.updateConfiguration(configuration, context.resources.displayMetrics)
        initZendesk(context)
        return context.createConfigurationContext(configuration)
    }

    override fun showMessage(title: String, message: String) {
        // isShowing is checked on the calling thread, and the dialog is set up on the UI thread.
        // It cannot be cancelled, so it stays up until goBack or onDestroy dismisses it.
        if (!mCustomProgressDialog.isShowing) {
            runOnUiThread {
                if (!isFinishing) {
                    mCustomProgressDialog.setTitle(title)
                    mCustomProgressDialog.setMessage(message)
                    mCustomProgressDialog.setCancelable(false)
                    mCustomProgressDialog.setCanceledOnTouchOutside(false)
                    mCustomProgressDialog.show()
                }
            }
        }
    }

    override fun goBack() {
        // Only dismisses the progress dialog. It neither pops the back stack nor finishes the
        // activity.
        if (mCustomProgressDialog.isShowing) {
            mCustomProgressDialog.dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, so it is done before that call restores any saved fragments.
        TextFormatter.setup(this)
        super.onCreate(savedInstanceState)

        // Init progress dialog
        mCustomProgressDialog = CustomProgressDialog(this)

        // Init back stack listener
        supportFragmentManager.addOnBackStackChangedListener { refreshVisibleFragment(this) }

        // For dark icons on the navigation bar
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            // Chooses light or dark navigation-bar icons from color_15 the same way
            // setNavigationBarColor2 does, but does not set the bar color itself.
            WindowCompat.getInsetsController(window, window.decorView).let { controller ->
                controller.isAppearanceLightNavigationBars = !ColorUtils.isDark(getColor(R.color.color_15))
            }
        }

        val actionBar = supportActionBar
        actionBar?.elevation = resources.getDimension(R.dimen.toolbar_elevation)
    }

    override fun onDestroy() {
        // Dismissed before super.onDestroy so the dialog's window does not outlive the activity.
        if (mCustomProgressDialog.isShowing) {
            mCustomProgressDialog.dismiss()
        }
        super.onDestroy()

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home/up is routed to onBackPressed. The item is still passed to super, and super's
        // result is returned.
        if(item.itemId == android.R.id.home){
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()

        // Repeats the Zendesk setup on every resume, this time with the activity itself as
        // context, in addition to the setup done on attach.
        initZendesk(this)
    }

    override fun setTitle(title: CharSequence?) {
        // Does not call super.setTitle. The text goes only to the support action bar, on the UI
        // thread, so the activity's own stored title stays unchanged.
        runOnUiThread { applyTitle(this, title) }
    }

    /** Shows the screen's title again in its action bar (after a dialog over it). */
    fun reapplyTitle() {
        // Reads the activity's stored title, which the setTitle override never updates. So it
        // shows that stored title, not the last text passed to setTitle.
        setTitle(title)
    }

    /** The toolbar becomes the screen's action bar, with its up button. */
    fun setupToolbar(toolbar: Toolbar) {
        // Goes through the overridden setSupportActionBar, so the status bar also takes on the
        // toolbar's background color.
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun setSupportActionBar(toolbar: Toolbar?) {
        toolbar?.let {
            // The toolbar background must be a ColorDrawable. Any other drawable, or a null
            // background, makes this cast throw.
            val bg  = toolbar.background as ColorDrawable
            val statusBg = bg.color
            window.statusBarColor = statusBg
            WindowCompat.getInsetsController(window, window.decorView).let { controller ->
                controller.isAppearanceLightStatusBars = !ColorUtils.isDark(statusBg)
            }
        }

        super.setSupportActionBar(toolbar)
    }

    private fun initZendesk(context: Context) {

        // Resolved from the global Koin context on every call.
        val userSettings = KoinJavaComponent.inject<UserSettings>(UserSettings::class.java).value

        val library = userSettings.getConfiguration()
        // Chat is initialized only when a configuration exists and enables Zendesk. Otherwise this
        // method does nothing.
        if(library != null && library.showZendesk) {
            Chat.INSTANCE.init(context,
                String(ZendeskKeys.of(context).zendeskAccountKey)
            )
        }

    }

    companion object {

        private fun refreshVisibleFragment(activity: BaseActivity) {

            // Runs after every back-stack change. Only the first visible fragment is refreshed,
            // and only when it is a BaseFragment; other fragment types are left alone.
            activity.visibleFragment?.let {
                if ( it is BaseFragment) {
                    (it as BaseFragment).refreshContent()
                } else if ( it is app.dialog.BaseFragment) {
                    (it as app.dialog.BaseFragment).refreshContent()
                }
            }
        }

        private fun applyTitle(activity: BaseActivity, title: CharSequence?) {
            val actionBar = activity.supportActionBar
            // Has no effect when the activity has no support action bar.
            actionBar?.title = title
        }
    }
}
