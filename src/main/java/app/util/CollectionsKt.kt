package app.util

import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope as Scope
import kotlin.reflect.jvm.internal.impl.utils.SmartList as ScopeSet

/** Adds [collection] to the receiver, growing it in place when it is already a [LinkedHashSet]. */
fun <T> Collection<T>?.union(collection: Collection<T>): Collection<T>? {
    return when {
        // An empty collection returns the receiver unchanged, even when it is null.
        collection.isEmpty() -> this
        this == null -> collection
        // Mutates the receiver itself, so anyone holding that set sees the additions.
        this is LinkedHashSet<T> -> apply { addAll(collection) }
        else -> LinkedHashSet<T>(this).apply { addAll(collection) }
    }
}

/** Keeps only the scopes that are neither null nor [Scope.Empty]. */
fun filterScopes(scopes: Iterable<Scope?>): ScopeSet<Scope> {
    return ScopeSet<Scope>().apply {
        scopes.forEach {
            if (it != null && it !== Scope.Empty.INSTANCE) {
                add(it)
            }
        }
    }
}
