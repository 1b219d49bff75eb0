package injection

import lazy.LazyValue
import org.koin.java.KoinJavaComponent

/**
 * Gives Java code the app's Koin instance of a type, looked up when its value is first asked for.
 */
object ServiceLocator {
    @JvmStatic
    fun <T : Any> get(type: Class<T>): LazyValue<T> = object : LazyValue<T> {
        override val value: T by lazy { KoinJavaComponent.get(type) }
    }
}
