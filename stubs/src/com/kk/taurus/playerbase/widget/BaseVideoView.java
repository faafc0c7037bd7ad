// Stand-in for PlayerBase's BaseVideoView (com.kk.taurus.playerbase, not served): a video view
// that plays through the RelationAssist stand-in attached inside it.
package com.kk.taurus.playerbase.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.kk.taurus.playerbase.assist.RelationAssist;
import com.kk.taurus.playerbase.entity.DataSource;

public class BaseVideoView extends FrameLayout {
    private final RelationAssist assist;

    public BaseVideoView(Context context) {
        this(context, null);
    }

    public BaseVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        assist = new RelationAssist(context);
        assist.attachContainer(this);
    }

    /** The stand-in has a single decoder (media3), so every plan id plays with it. */
    public boolean switchDecoder(int decoderPlanId) {
        return true;
    }

    public void setDataSource(DataSource dataSource) {
        assist.setDataSource(dataSource);
    }

    public void setLooping(boolean looping) {
        assist.setLooping(looping);
    }

    public void start() {
        assist.play();
    }

    public void stop() {
        assist.stop();
    }
}
