/*
 * Keeps preview parameters in one static list shared across the process, indexed by position.
 */
package app.preview;

import com.luck.picture.lib.magical.ViewParams;

import java.util.ArrayList;

public abstract class ViewParamsHolder {
    public static final ArrayList<ViewParams> viewParamsList = new ArrayList<>();

    /**
     * 通过索引获取对应的预览参数
     *
     * @param position 索引
     * @return 该索引对应的预览参数
     */
    public static ViewParams getViewParams(int position) {
        // Any position at or past the end returns null, while a negative position reaches get and
        // throws.
        if (viewParamsList.size() > position) {
            return viewParamsList.get(position);
        }
        return null;
    }
}
