/*
 * Runs when a MagicalView animation ends. Type 0 applies the view's end parameters. Any other type
 * reaches the owning fragment through the callback and calls one of two methods on it.
 */
package app.preview;

import E6.m_2;
import E6.s_2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.basic.PictureSelectorTransparentActivity;
import com.luck.picture.lib.magical.MagicalView;

public final class MagicalViewAnimationEndListener extends AnimatorListenerAdapter {
    public final int type;
    public final MagicalView magicalView;

    public MagicalViewAnimationEndListener(MagicalView magicalView, int type) {
        this.type = type;
        this.magicalView = magicalView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        switch (type) {
            case 0:
                magicalView.setShowEndParams();
                return;
            default: {
                // With no callback set, nothing happens for the non-zero types.
                if (magicalView.onMagicalViewCallback != null) {
                    s_2 fragment = ((m_2) magicalView.onMagicalViewCallback).b;
                    // A is called only when B is set, the host activity is one of the two picture
                    // selector activities, and T() returns true. Every other case calls u().
                    if (fragment.B && (fragment.getActivity() instanceof PictureSelectorSupporterActivity
                            || fragment.getActivity() instanceof PictureSelectorTransparentActivity) && fragment.T()) {
                        fragment.A();
                    } else {
                        fragment.u();
                    }
                }
                return;
            }
        }
    }
}
