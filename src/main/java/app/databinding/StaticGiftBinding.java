/*
 * Binds an already inflated view tree holding two StaticGiftView children. There is no inflate
 * method, so callers must supply the root.
 */
package app.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.selretor.meet.R;
import android.view.View;

import com.lib.gift.widget.StaticGiftView;

public final class StaticGiftBinding implements ViewBinding {

    public final StaticGiftView giftView1;
    public final StaticGiftView giftView2;
    public final View rootView;

    public static StaticGiftBinding bind(View root) {
        // id is set before each lookup so that, on fall-through, it names the view that was
        // missing; the first gift view is checked before the second.
        int id = R.id.gift_ibon_view1;
        StaticGiftView giftView1 = (StaticGiftView) ViewBindings.findChildViewById(root, id);
        if (giftView1 != null) {
            id = R.id.gift_ibon_view2;
            StaticGiftView giftView2 = (StaticGiftView) ViewBindings.findChildViewById(root, id);
            if (giftView2 != null) {
                return new StaticGiftBinding(root, giftView1, giftView2);
            }
        }
        String name = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + name);
    }

    /**
     * Any View type can serve as the root here, since no cast is applied to it.
     */
    public StaticGiftBinding(View root, StaticGiftView giftView1, StaticGiftView giftView2) {
        this.rootView = root;
        this.giftView1 = giftView1;
        this.giftView2 = giftView2;
    }

  @Override
  public View getRoot() {
    return rootView;
  }
}
