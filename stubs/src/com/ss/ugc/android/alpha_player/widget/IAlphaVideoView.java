// Stand-in for AlphaPlayer (com.ss.ugc.android.alpha_player, not served): the view an alpha
// video is drawn in.
package com.ss.ugc.android.alpha_player.widget;

import android.view.ViewGroup;

public interface IAlphaVideoView {
    void addParentView(ViewGroup parentView);

    void removeParentView(ViewGroup parentView);

    void setVisibility(int visibility);

    void bringToFront();
}
