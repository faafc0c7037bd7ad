// Stand-in for AlphaPlayer (com.ss.ugc.android.alpha_player, not served): the kind of view a gift video is drawn in.
package com.ss.ugc.android.alpha_player.model;

public enum AlphaVideoViewType {
    GL_SURFACE_VIEW, GL_TEXTURE_VIEW
}
