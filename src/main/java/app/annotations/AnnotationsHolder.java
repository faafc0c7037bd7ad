package app.annotations;

public final class AnnotationsHolder {
    /**
     * Shared empty annotations instance to use in place of a fresh empty collection.
     */
    public static final EmptyAnnotations empty = new EmptyAnnotations();
}
