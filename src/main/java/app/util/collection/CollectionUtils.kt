package app.util.collection

fun <T> MutableCollection<T>.addIfNotNull(o: T?) {
  if (o != null) add(o)
}

/**
 * 9 gives 13, and 13 * 0.75 still holds all 9; anything below 3, negatives too, gives 3.
 */
private fun initialCapacity(maxCapacity: Int): Int {
    // capacity for maxCapacity elements with load factor
    return if (maxCapacity < 3) 3 else maxCapacity + maxCapacity / 3 + 1
}

/**
 * Size 0 or 1 yields a new immutable list; larger sizes return this same list, trimmed, so later
 * changes to it stay visible.
 */
fun <T> ArrayList<T>.optimizeReadOnlyList(): List<T> {
    return when(size) {
        0 -> emptyList()
        1 -> listOf(first())
        else -> { trimToSize(); this }
    }
}

/**
 * A duplicate keeps its first position but takes its last index: [a, b, a] gives {a=2, b=1}.
 */
fun <V> Iterable<V>.withIndices(): Map<V, Int> {
    val map = LinkedHashMap<V, Int>()
    var index = 0
    for (item in this) {
        map[item] = index
        index++
    }
    return map
}

/**
 * Returns a new [HashMap] with an initial capacity large enough to hold the specified number of entries
 * without rehashing.
 */
fun <K, V> newHashMapOf(maxCapacity: Int): HashMap<K, V> {
    return HashMap(initialCapacity(maxCapacity))
}

/**
 * Returns a new [HashSet] with an initial capacity large enough to hold the specified number of entries
 * without rehashing.
 */
fun <E> newHashSetOf(maxCapacity: Int): HashSet<E> {
    return HashSet(initialCapacity(maxCapacity))
}

/**
 * Returns a new [LinkedHashSet] with an initial capacity large enough to hold the specified number of entries
 * without rehashing.
 */
fun <E> newLinkedHashSetOf(maxCapacity: Int): LinkedHashSet<E> {
    return LinkedHashSet(initialCapacity(maxCapacity))
}
