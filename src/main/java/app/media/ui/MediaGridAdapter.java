/*
 * Grid adapter over LocalMedia items with an optional camera cell in front. With showCamera on,
 * position 0 is view type 1 and every other position maps to items at position minus one; with it
 * off, positions map directly. Media cells get type 3 or 4 from the mime checks, or 2 otherwise,
 * and each type gets its own layout and holder class.
 */
package app.media.ui;

import picker.FolderPresenter;

import app.click.ActionClickListener;
import app.compat.CompatWrapper;
import compat.SelectorConfig;
import player.CameraViewHolder;
import player.ImageHolder;
import player.MediaItemHolder;
import app.player.MediaViewHolder;

import view.ViewFinder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;

public final class MediaGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public FolderPresenter listener;
    public ArrayList items = new ArrayList();
    public boolean showCamera;
    public final SelectorConfig selector;

    public MediaGridAdapter(Context context, SelectorConfig selectorConfig) {
        this.selector = selectorConfig;
    }

    @Override
    public final int getItemCount() {
        // The camera cell adds one to the count; with 10 items and the camera on, the grid has 11
        // cells.
        if (this.showCamera) {
            return this.items.size() + 1;
        }
        return this.items.size();
    }

    @Override
    public final int getItemViewType(int i) {
        if (this.showCamera && i == 0) {
            return 1;
        }
        ArrayList arrayList = this.items;
        if (this.showCamera) {
            // For example, with the camera on, position 5 reads items[4].
            i--;
        }
        String mimeType = ((LocalMedia) arrayList.get(i)).getMimeType();
        return com.android.billingclient.api.b_2.w(mimeType) ? 3 : com.android.billingclient.api.b_2.r(mimeType) ? 4 : 2;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        MediaViewHolder mediaViewHolder = (MediaViewHolder) holder;
        // The camera cell is not bound to media; it only gets an ActionClickListener with code 2.
        if (getItemViewType(i) == 1) {
            mediaViewHolder.itemView.setOnClickListener(new ActionClickListener(this, 2));
            return;
        }
        if (this.showCamera) {
            // The same shift as in getItemViewType, so the holder is bound with the item's index
            // in items, not the adapter position.
            i--;
        }
        mediaViewHolder.bind((LocalMedia) this.items.get(i), i);
        // listener is reset on every bind, so recycled holders report to the current listener.
        mediaViewHolder.listener = this.listener;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        MediaViewHolder mediaViewHolder;
        // Type 1 is the camera, 3 and 4 are the two media layouts, and every other type uses the
        // image layout.
        int layoutId = i != 1 ? i != 3 ? i != 4 ? 2131558753 : 2131558751 : 2131558754 : 2131558752;
        int defaultViewType = MediaViewHolder.DEFAULT_VIEW_TYPE;
        Context context = viewGroup.getContext();
        View inflate = LayoutInflater.from(context).inflate(layoutId, viewGroup, false);
        if (i != 1) {
            if (i != 3) {
                if (i != 4) {
                    mediaViewHolder = new ImageHolder(inflate, this.selector);
                } else {
                    mediaViewHolder = new MediaItemHolder(inflate, this.selector, 0);
                }
            } else {
                mediaViewHolder = new MediaItemHolder(inflate, this.selector, 1);
            }
        } else {
            mediaViewHolder = new CameraViewHolder(inflate);
            TextView textView = (TextView) inflate.findViewById(R.id.camera_text);
            // The camera holder takes its config from CompatWrapper's last item, not from this
            // adapter's selector. Its label gets a string resource only when that config's mode is
            // 3.
            mediaViewHolder.config = CompatWrapper.getInstance().peekLastItem();
            mediaViewHolder.config.style.getClass();
            if (ViewFinder.isValid(null)) {
                textView.setText(null);
            } else if (mediaViewHolder.config.mode == 3) {
                textView.setText(inflate.getContext().getString(2131952289));
            }
        }
        return mediaViewHolder;
    }
}
