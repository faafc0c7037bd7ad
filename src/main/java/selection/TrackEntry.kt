package selection

import androidx.media3.common.TrackGroup
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector

/**
 * One track of a track group, as TrackInfoFactory lists them: the renderer it is for, its group
 * and index in that group, the selector parameters and the renderer's support for its format.
 */
class TrackEntry(
    val rendererIndex: Int,
    val trackGroup: TrackGroup,
    val trackIndex: Int,
    val parameters: DefaultTrackSelector.Parameters,
    val formatSupport: Int,
)
