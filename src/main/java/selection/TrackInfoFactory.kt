package selection

import androidx.media3.common.TrackGroup
import com.google.common.collect.ImmutableList

/**
 * Builds the entries of one track group of a renderer.
 */
interface TrackInfoFactory {
    fun create(renderIndex: Int, group: TrackGroup, formatSupport: IntArray): ImmutableList<TrackEntry>
}
