package app.flatten;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor;

/** The neighbours that the flatteners hand to kotlin-reflect's DFS: the descriptors a descriptor overrides. */
final class Flattening {

    private Flattening() {
    }

    /** The originals of the parameters that {@code parameter} overrides. */
    static Iterable childrenOf(final ValueParameterDescriptor parameter) {
        final List<ValueParameterDescriptor> originals = new ArrayList<>();
        for (final ValueParameterDescriptor overridden : parameter.getOverriddenDescriptors()) {
            originals.add(overridden.getOriginal());
        }
        return originals;
    }

    /** The members that {@code member} (its original where {@code useOriginal}) overrides; none for null. */
    static Iterable filteredChildrenOf(final boolean useOriginal, final CallableMemberDescriptor member) {
        final CallableMemberDescriptor descriptor = useOriginal && member != null ? member.getOriginal() : member;
        if (descriptor == null || descriptor.getOverriddenDescriptors() == null) {
            return Collections.emptyList();
        }
        return descriptor.getOverriddenDescriptors();
    }
}
