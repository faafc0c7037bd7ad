// Stand-in for PlayerBase (com.kk.taurus.playerbase, not served): the view that holds the render view.
package com.kk.taurus.playerbase.widget;

import android.content.Context;
import android.widget.FrameLayout;

public class SuperContainer extends FrameLayout {
    public SuperContainer(Context context) {
        super(context);
    }
}
