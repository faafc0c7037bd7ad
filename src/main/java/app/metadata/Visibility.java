/*
 * Base for visibility singletons. Subclasses supply flags(), and toString gives the simple class
 * name.
 */
package app.metadata;

public abstract class Visibility {
    public abstract int flags();

    @Override
    public final String toString() {
        return getClass().getSimpleName();
    }
}
