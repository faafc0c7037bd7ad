package app.preview2

import androidx.media3.ui.E_2
import com.lib.common.activity.preview.AppPreviewBean
import com.lib.common.activity.preview.PreviewActivity

/**
 * Kind 0 slides the content by the screen value scaled with the background alpha;
 * any other kind reads the preview bean from the intent.
 */
class PreviewLazyAction(
    val activity: PreviewActivity,
    val kind: Int,
) : () -> Any {
    /**
     * Never yields null: a missing "data_common_preview" extra gives a new empty AppPreviewBean.
     */
    override fun invoke(): Any = when (kind) {
        0 -> activity.viewBinding.run {
            // The offset scales with background.alpha: alpha 0 leaves the content in place, and
            // alpha 0.5 moves it half the value.
            content.animate()
                .translationY(
                    com.blankj.utilcode.util.ScreenUtils.getScreenHeight() * background.alpha
                )
                .withStartAction(E_2(this, 21))
                .withEndAction(E_2(activity, 22))
                .start()
        }

        else -> activity.intent.getParcelableExtra<AppPreviewBean?>(
            "data_common_preview"
        ) ?: AppPreviewBean()
    }
}
