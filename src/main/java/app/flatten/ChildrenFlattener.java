package app.flatten;

import traversal.Traversal;
import tree.Element;

class ChildrenFlattener implements Traversal.Flattener {

    public static final ChildrenFlattener INSTANCE = new ChildrenFlattener();

    public ChildrenFlattener() {
    }

    @Override
    public Iterable flatten(final Object value) {
        // Unchecked cast: a value that is not an Element throws ClassCastException.
        return Flattening.childrenOf((Element) value);
    }
}
