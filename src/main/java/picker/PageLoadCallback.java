/*
 * Load callback with two targets. Kind 0 forwards the page to ItemListReceiver.onAlbumPageLoaded
 * for a FolderPresenter's fragment; any other kind appends preview pages to a PickerHost's
 * mediaList.
 */
package picker;

import com.bumptech.glide.d_2;

import java.util.ArrayList;

public final class PageLoadCallback extends d_2 {
    public final int kind;
    public final Object target;

    public PageLoadCallback(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }


    @Override
    public final void q(ArrayList arrayList, boolean z) {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                ItemListReceiver.onAlbumPageLoaded(((FolderPresenter) obj).fragment, arrayList, z);
                return;
            default:
                PickerHost pickerHost = (PickerHost) obj;
                if (!app.analytics.DensityUtil.isActivityDestroyed(pickerHost.getActivity())) {
                    pickerHost.hasMore = z;
                    // hasMore is stored first, and when it is false the batch is not appended.
                    // When more pages exist, an empty batch calls loadMorePreview; otherwise the
                    // items are appended to mediaList, so 30 existing plus 10 new notifies from
                    // position 30.
                    if (z) {
                        if (arrayList.size() > 0) {
                            int size = pickerHost.mediaList.size();
                            pickerHost.mediaList.addAll(arrayList);
                            pickerHost.previewAdapter.notifyItemRangeChanged(size, pickerHost.mediaList.size());
                            return;
                        }
                        pickerHost.loadMorePreview();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
