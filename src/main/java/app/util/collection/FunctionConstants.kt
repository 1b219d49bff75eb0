/*
 * Keeps one shared instance of each no-op function, returning null, true, the argument or nothing,
 * so callers reuse that object instead of allocating a lambda.
 */
package app.util.collection

private object NullInvoker : (Any?) -> Nothing? {
  override fun invoke(p1: Any?) = null
}

private object TrueInvoker : (Any?) -> Boolean {
  override fun invoke(p1: Any?) = true
}

private object UnitInvoker : (Any?) -> Unit {
  override fun invoke(p1: Any?) {}
}

private object UnitInvoker2 : (Any?, Any?) -> Unit {
  override fun invoke(p1: Any?, p2: Any?) {}
}

private object UnitInvoker3 : (Any?, Any?, Any?) -> Unit {
  override fun invoke(p1: Any?, p2: Any?, p3: Any?) {}
}

private object IdentityInvoker : (Any?) -> Any? {
  override fun invoke(data: Any?) = data
}

private val IDENTITY = IdentityInvoker
private val TRUE_PREDICATE = TrueInvoker
private val NULL_FUNCTION = NullInvoker
private val UNIT_FUNCTION = UnitInvoker
private val UNIT_FUNCTION_2 = UnitInvoker2
private val UNIT_FUNCTION_3 = UnitInvoker3

/**
 * TRUE_PREDICATE is typed (Any?) -> Boolean and is returned as (T) -> Boolean, which compiles
 * because function parameter types are contravariant.
 */
fun <T> getTruePredicate(): (T) -> Boolean {
  return TRUE_PREDICATE
}

fun getUnitFunction3(): (Any?, Any?, Any?) -> Unit {
  return UNIT_FUNCTION_3
}
