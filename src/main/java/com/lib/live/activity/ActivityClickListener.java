/*
 * Click listener whose kind picks a static value to read: 0 reads ChatLiveActivity.ZERO, 1 reads
 * TestVideoActivity.defaultCode, and any other kind reads VideoPreviewActivity.INITIAL_VALUE.
 */
package com.lib.live.activity;

import android.view.View;

import com.lib.mine.activity.VideoPreviewActivity;

public final class ActivityClickListener implements View.OnClickListener {
    public final int kind;

    public ActivityClickListener(int kind) {
        this.kind = kind;
    }

    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                final int value = ChatLiveActivity.ZERO;
                return;
            }
            case 1: {
                final int value = TestVideoActivity.defaultCode;
                return;
            }

        }
        // Reached only for kinds other than 0 and 1, because both cases return.
        final int value = VideoPreviewActivity.INITIAL_VALUE;
    }
}
