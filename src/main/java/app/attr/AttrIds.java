/*
 * Exposes one static array of seven fixed integer identifiers.
 */
package app.attr;

public abstract class AttrIds {
    public static final int[] ids = new int[]{2130970376, 2130970377, 2130970378, 2130970379, 2130970380, 2130970381, 2130970382};
}
