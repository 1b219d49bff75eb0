package locator

import org.koin.java.KoinJavaComponent

/**
 * Gives Java code the app's Koin instance of a type.
 */
object ServiceLocator {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T> get(type: Class<*>): T = KoinJavaComponent.get(type) as T

    /** The instance, looked up on first use. */
    @JvmStatic
    fun <T : Any> lazy(type: Class<T>): Lazy<T> = lazy { KoinJavaComponent.get(type) }
}
