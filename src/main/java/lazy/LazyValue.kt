package lazy

/**
 * A value given when first asked for.
 */
interface LazyValue<T> {
    val value: T
}
