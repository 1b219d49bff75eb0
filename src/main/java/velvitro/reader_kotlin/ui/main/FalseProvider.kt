/*
 * Singleton function object that always returns false.
 */
package velvitro.reader_kotlin.ui.main

object FalseProvider : () -> Boolean {
    override fun invoke(): Boolean {
        return false
    }
}
