/*
 * Forwards each animation frame to a MagicalView, with type choosing between two jobs. Type 0
 * moves the image from its origin bounds toward its target bounds. Any other type fades the
 * background and the callback's views together.
 */
package app.preview;

import E6.m_2;

import android.animation.ValueAnimator;
import android.view.View;

import com.luck.picture.lib.magical.MagicalView;
import com.luck.picture.lib.widget.TitleBar;

public final class MagicalViewAlphaListener implements ValueAnimator.AnimatorUpdateListener {
    public final int type;
    public final MagicalView magicalView;

    public MagicalViewAlphaListener(MagicalView magicalView, int type) {
        this.type = type;
        this.magicalView = magicalView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (type) {
            case 0: {
                // The animator must produce float values for this cast. The value is passed along
                // with each origin and target pair of top, left, width and height.
                float value = (float) valueAnimator.getAnimatedValue();
                magicalView.showNormalMin(value,
                        magicalView.mOriginTop,
                        magicalView.targetImageTop,
                        magicalView.mOriginLeft,
                        magicalView.targetEndLeft,
                        magicalView.mOriginWidth,
                        magicalView.targetImageWidth,
                        magicalView.mOriginHeight,
                        magicalView.targetImageHeight);
                return;
            }
            default: {
                // Set on every frame of the fade, not only on the first.
                magicalView.isAnimating = true;
                // The float value is stored in mAlpha before it is applied, so the view and the
                // loop below read the same value.
                magicalView.mAlpha = (float) valueAnimator.getAnimatedValue();
                magicalView.backgroundView.setAlpha(magicalView.mAlpha);
                // Without a callback, only the background view fades.
                if (magicalView.onMagicalViewCallback != null) {
                    float alpha = magicalView.mAlpha;
                    // The callback must be an m_2; any other implementation makes this cast throw
                    // ClassCastException.
                    m_2 callback = (m_2) magicalView.onMagicalViewCallback;
                    // 除标题栏外，其余控件跟随背景透明度变化
                    for (int i = 0; i < callback.b.V.size(); i++) {
                        if (!(callback.b.V.get(i) instanceof TitleBar)) {
                            ((View) callback.b.V.get(i)).setAlpha(alpha);
                        }
                    }
                }
                return;
            }
        }
    }
}
