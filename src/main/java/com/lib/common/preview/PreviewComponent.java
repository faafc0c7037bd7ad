package com.lib.common.preview;

/**
 * Marker type for the component used in preview screen injection.
 */
public interface PreviewComponent {
}
