/*
 * Declares one accessor for types that expose their Annotations.
 */
package app.annotations;

public interface Annotated {

    Annotations getAnnotations();

}
