/*
 * Preview action listener shared by two page types: kind 0 targets an ItemListReceiver and kind 1
 * a PickerHost. Each method casts target to the type its kind expects.
 */
package picker;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.widget.b_2;

import pickerbase.PickerPageController;

public final class PreviewActionListener extends b_2 {
    public final int kind;
    public final PickerPageController target;


    public PreviewActionListener(PickerPageController pickerPageController, int i) {
        this.kind = i;
        this.target = pickerPageController;
    }


    @Override
    public final void a() {
        // Any kind other than 0 is cast to PickerHost, so pairing a kind with the wrong target
        // type throws ClassCastException.
        switch (this.kind) {
            case 0:
                ((ItemListReceiver) this.target).onOriginalCheckChanged();
                return;
            default:
                ((PickerHost) this.target).onOriginalCheckChanged();
                return;
        }
    }


    @Override
    public void c() {
        // Only the PickerHost kind reacts; kind 0 returns at once.
        switch (this.kind) {
            case 1:
                PickerHost pickerHost = (PickerHost) this.target;
                int currentItem = pickerHost.viewPager.getCurrentItem();
                // Guards against a pager position past the end of the list; with 3 items, position
                // 3 confirms nothing.
                if (pickerHost.mediaList.size() <= currentItem) {
                    return;
                }
                pickerHost.confirmSelectMedia((LocalMedia) pickerHost.mediaList.get(currentItem), false);
                return;
            default:
                return;
        }
    }


    @Override
    public void b() {
        switch (this.kind) {
            case 1:
                ((PickerHost) this.target).config.getClass();
                return;
            default:
                return;
        }
    }


    @Override
    public void d() {
        switch (this.kind) {
            case 0:
                // For the list page, the preview starts at position 0 with the true flag; the
                // PickerHost kind ignores this event.
                ItemListReceiver.startPreview((ItemListReceiver) this.target, 0, true);
                return;
            default:
                return;
        }
    }
}
