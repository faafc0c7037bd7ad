/*
 * A single shared no-value marker whose text form is always the fixed string kotlin.Unit.
 */
package app.kotlin.support;

public final class Unit {

    public static final Unit instance = new Unit();

    @Override
    public final String toString() {
        return "kotlin.Unit";
    }
}
