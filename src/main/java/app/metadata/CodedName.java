/*
 * Immutable pair of an integer code and a text label.
 */
package app.metadata;

public final class CodedName {
    public final int code;
    public final String label;

    public CodedName(int code, String label) {
        this.code = code;
        this.label = label;
    }
}
