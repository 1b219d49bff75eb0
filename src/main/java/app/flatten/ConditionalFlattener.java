/*
 * DFS neighbour lookup for callable member descriptors, whose children come from
 * Flattening.filteredChildrenOf. The includeHidden flag is fixed at construction and passed on
 * every call, so one traversal applies the same filter at every depth. Nodes of another type fail
 * with ClassCastException.
 */
package app.flatten;

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;
import kotlin.reflect.jvm.internal.impl.utils.DFS;

class ConditionalFlattener implements DFS.Neighbors {

    private final boolean includeHidden;

    public ConditionalFlattener(final boolean includeHidden) {
        this.includeHidden = includeHidden;
    }

    @Override
    public Iterable getNeighbors(final Object value) {
        return Flattening.filteredChildrenOf(includeHidden, (CallableMemberDescriptor) value);
    }
}
