/*
 * A concrete, final member descriptor that adds no state or behaviour of its own. Its only
 * constructor passes the owning class, original, metadata, primary flag, kind and source unchanged
 * to the base class.
 */
package app.internal.util;

import descriptors.SourceOrigin;

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor$Kind;

public final class CallableMemberDescriptorImpl extends impl.MemberDescriptorBase {

    public CallableMemberDescriptorImpl(descriptors.ClassDescriptor classDescriptor, descriptors.OriginalDescriptor original, metadata.DescriptorMetadata descriptorMetadata, boolean primary, CallableMemberDescriptor$Kind kind, SourceOrigin source) {
        super(classDescriptor, original, descriptorMetadata, primary, kind, source);
    }

}
