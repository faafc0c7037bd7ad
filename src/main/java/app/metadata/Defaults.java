/*
 * Stateless shared singleton, exposed through KotlinType.DEFAULT.
 */
package app.metadata;

public final class Defaults {
    public static final Defaults INSTANCE = new Defaults();
}
