package start

import es.velvitro.secdigilib.R
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import testsupport.AppDriver
import testsupport.ServerRule

/**
 * The README's start command (not part of the test run): starts the stand-in server and the app
 * from its launcher, prints what each screen shows and saves it to target/screens/. With
 * -Dlibrary=NAME -Duser=ID -Dpassword=PASSWORD it logs in on the way, as a person would.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @get:Rule
    val app = ServerRule()

    private fun show(driver: AppDriver, name: String) {
        println("== ${driver.activity.javaClass.simpleName} (target/screens/$name.png)")
        driver.texts().forEach { println("   $it") }
        driver.screenshot(name)
    }

    @Test
    fun start() {
        val driver = AppDriver().launch()
        show(driver, "1-start")
        val library = System.getProperty("library") ?: return
        driver.click(R.id.searchLibraryTextView).click(library)
        show(driver, "2-library")
        System.getProperty("option")?.let { driver.click(R.id.searchLoginOptionsTextView).click(it) }
        driver.type(R.id.idEditText, System.getProperty("user").orEmpty())
            .type(R.id.passwordEditText, System.getProperty("password").orEmpty())
        if (driver.activity.findViewById<android.view.View>(R.id.termsCheckBox).isShown) driver.click(R.id.termsCheckBox)
        driver.click(R.id.loginButton).settle()
        show(driver, "3-after-login")
    }
}
