/*
 * Visibility singleton whose flags() is 0, so no kind bits are set.
 */
package app.metadata;

public final class PublicVisibility extends Visibility {
    public static final PublicVisibility INSTANCE = new PublicVisibility();

    @Override
    public final int flags() {
        return 0;
    }
}
