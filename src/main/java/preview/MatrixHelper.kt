/*
 * A single static entry point that builds and starts the preview intent.
 */
package preview

import android.content.Context
import android.content.Intent
import com.lib.common.activity.preview.AppPreviewBean
import com.lib.common.activity.preview.PreviewActivity

/** Opens the full-screen image preview. */
object MatrixHelper {
    /** Shows the image of [bean] in PreviewActivity, which reads it from "data_common_preview". */
    @JvmStatic
    fun openPreview(context: Context, bean: AppPreviewBean) {
        val intent = Intent(context, PreviewActivity::class.java).putExtra("data_common_preview", bean)
        // Starting an activity from a non-Activity context, such as the application, needs
        // FLAG_ACTIVITY_NEW_TASK, or Android throws.
        if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
