package app.flatten;

import traversal.Traversal;
import tree.Member;

class ConditionalFlattener implements Traversal.Flattener {

    private final boolean includeHidden;

    public ConditionalFlattener(final boolean includeHidden) {
        this.includeHidden = includeHidden;
    }

    @Override
    public Iterable flatten(final Object value) {
        // Accepts only Member values; includeHidden is fixed per instance and passed on every
        // call.
        return Flattening.filteredChildrenOf(includeHidden, (Member) value);
    }
}
