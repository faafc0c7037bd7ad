/*
 * Declares an empty final class with no fields or methods.
 */
package app.annotations;

public final class Placeholder {
}
