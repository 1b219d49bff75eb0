/*
 * Walks a throwable's class and superclasses to match one fully qualified name, and rethrows any
 * throwable while typed as returning RuntimeException.
 */
package app.util.collection

fun Throwable.isProcessCanceled(): Boolean {
    var clazz: Class<out Any?>? = javaClass
    do {
        if (clazz!!.canonicalName == "com.intellij.openapi.progress.ProcessCanceledException") {
            return true
        }
        clazz = clazz.superclass
    } while (clazz != null)
    return false
}

fun rethrowUnchecked(e: Throwable): RuntimeException {
    throw e
}
