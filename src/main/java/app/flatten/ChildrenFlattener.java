/*
 * Adapts the DFS neighbour lookup to value parameter descriptors. Each visited node is cast to
 * ValueParameterDescriptor, and its neighbours come from Flattening.childrenOf. The class keeps no
 * state, so the shared INSTANCE can serve any traversal; a node of another type fails with
 * ClassCastException.
 */
package app.flatten;

import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor;
import kotlin.reflect.jvm.internal.impl.utils.DFS;

class ChildrenFlattener implements DFS.Neighbors {

    public static final ChildrenFlattener INSTANCE = new ChildrenFlattener();

    public ChildrenFlattener() {
    }

    @Override
    public Iterable getNeighbors(final Object value) {
        return Flattening.childrenOf((ValueParameterDescriptor) value);
    }
}
