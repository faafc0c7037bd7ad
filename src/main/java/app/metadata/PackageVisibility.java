package app.metadata;

public final class PackageVisibility extends Visibility {
    public static final PackageVisibility INSTANCE = new PackageVisibility();
    /**
     * Every kind bit in ALL_KINDS_MASK except the value and member kinds, computed once when the
     * class loads.
     */
    public static final int FLAGS = ~(DescriptorKind.VALUE_KINDS_MASK | DescriptorKind.MEMBER_KINDS_MASK) & DescriptorKind.ALL_KINDS_MASK;

    @Override
    public final int flags() {
        return FLAGS;
    }
}
