/*
 * Title-bar handler for the list page (kind 0) and the preview page (any other kind). Back closes
 * the album popup before it closes the page, and the title anchors that popup. A quick second
 * title tap scrolls the list to the top.
 */
package picker;

import android.os.SystemClock;
import android.view.View;

import com.luck.picture.lib.widget.d_2;

import pickerbase.PickerPageController;

public final class PreviewBackAction extends d_2 {
    public final int kind;
    public final PickerPageController target;


    public PreviewBackAction(PickerPageController pickerPageController, int i) {
        this.kind = i;
        this.target = pickerPageController;
    }


    @Override
    public final void a() {
        switch (this.kind) {
            case 0:
                PickerPageController page = this.target;
                // An open album popup takes the back press, so only a second press finishes the
                // page.
                if (((ItemListReceiver) page).albumPopup.isShowing()) {
                    ((ItemListReceiver) page).albumPopup.dismiss();
                    return;
                } else {
                    ((ItemListReceiver) page).finishPage();
                    return;
                }
            default:
                PickerHost pickerHost = (PickerHost) this.target;
                // Back on the preview page has four cases. External preview with zoom shrinks the
                // zoom view, and external preview without zoom exits the picker. Otherwise a
                // bottom preview or no zoom goes back one step, and only a non-bottom preview with
                // zoom shrinks the view.
                if (pickerHost.externalPreview) {
                    if (pickerHost.config.previewZoomEffect) {
                        pickerHost.zoomView.backToMin();
                        return;
                    } else {
                        pickerHost.exitPicker();
                        return;
                    }
                } else if (pickerHost.bottomPreview || !pickerHost.config.previewZoomEffect) {
                    pickerHost.goBack();
                    return;
                } else {
                    pickerHost.zoomView.backToMin();
                    return;
                }
        }
    }


    @Override
    public void b(View view) {
        switch (this.kind) {
            case 0:
                ((ItemListReceiver) this.target).albumPopup.showAsDropDown(view);
                return;
            default:
                return;
        }
    }


    @Override
    public void c() {
        switch (this.kind) {
            case 0:
                PickerPageController page = this.target;
                // A fast second tap scrolls without updating lastTitleClickTime, so taps at 1000,
                // 1300 and 1450 ms all measure from 1000. A tap at 1600 is 600 ms late and becomes
                // the new start, and on an empty list a tap only records the time.
                if (((ItemListReceiver) page).config.titleDoubleTapScrollTop) {
                    // A second tap within 500 ms scrolls the list back to the top.
                    if (SystemClock.uptimeMillis() - ((ItemListReceiver) page).lastTitleClickTime < 500 && ((ItemListReceiver) page).adapter.getItemCount() > 0) {
                        ((ItemListReceiver) page).recyclerView.scrollToPosition(0);
                        return;
                    } else {
                        ((ItemListReceiver) page).lastTitleClickTime = SystemClock.uptimeMillis();
                        return;
                    }
                } else {
                    return;
                }
            default:
                return;
        }
    }
}
