/*
 * Holds static helpers only and is never instantiated. concat builds the error text by appending
 * the tag to the message, tagMessage forwards to concat, and putLayoutTags writes two entries into
 * the caller's map.
 */
package helpers;

import java.util.HashMap;

/**
 * Small pieces the module binding mappers share: the text of an invalid-tag error and the filling
 * of a tag-to-layout table two entries at a time.
 */
public final class BindingHelper {
    /**
     * Private, so the class cannot be instantiated and offers only its static members.
     */
    private BindingHelper() {
    }

    /** The message followed by the tag that was received, e.g. "... Received: layout/x_1". */
    public static String concat(Object tag, String message) {
        // The tag is appended exactly as given; Java string concatenation turns a null tag into
        // the text null.
        return message + tag;
    }

    /** Same as {@link #concat}; the im mapper's name for it. */
    public static String tagMessage(Object tag, String message) {
        return concat(tag, message);
    }

    /** Puts two tag to layout id entries into the table getLayoutId reads. */
    @SuppressWarnings("unchecked")
    public static void putLayoutTags(int firstLayoutId, HashMap table, String firstTag, int secondLayoutId, String secondTag) {
        table.put(firstTag, firstLayoutId);
        table.put(secondTag, secondLayoutId);
    }
}
