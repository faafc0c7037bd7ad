/*
 * Declares a value getter and a flag that reports whether the value is initialized.
 */
package app.kotlin.support;

public interface Lazy {
    Object getValue();
    boolean isInitialized();
}
