/*
 * Fills a static six-entry map from layout tags to layout ids once, when the class is initialized;
 * the ids are written as integer literals rather than R references.
 */
package layouts;

import java.util.HashMap;

/**
 * Tag to layout id table of the common module, read by its mapper's getLayoutId; the reverse of
 * that mapper's id table, so the two must list the same six layouts.
 */
public abstract class LayoutTagMap {
    public static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(6);

    static {
        // Each key is a layout name plus the _0 suffix of its binding tag.
        tagToLayoutId.put("layout/activity_back_single_container_0", 2131558438);
        tagToLayoutId.put("layout/activity_simple_toolbar_0", 2131558459);
        tagToLayoutId.put("layout/activity_single_container_0", 2131558460);
        tagToLayoutId.put("layout/dialog_record_audio_permission_0", 2131558530);
        tagToLayoutId.put("layout/fragment_video_preview_0", 2131558575);
        tagToLayoutId.put("layout/item_video_preview_0", 2131558622);
    }
}
