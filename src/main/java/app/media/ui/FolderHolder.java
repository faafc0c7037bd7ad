/*
 * Adapter with two modes chosen by the constructor's int. In mode 0 it lists LocalMediaFolder rows
 * from items, marks the row whose bucket id matches the SelectorConfig's current folder and passes
 * clicks to a ClickListener. In mode 1 it shows LocalMedia pages through PlayerHolder and picks a
 * layout by mime type. Each bound holder is recorded under its position in a LinkedHashMap, and
 * attach and detach events are forwarded to it. Callers set items before the list is shown; in
 * mode 1 they also set owner to the Releasable that the holders call back to.
 */
package app.media.ui;

import imaging.CornerTransform;
import imaging.CropTransform;

import app.analytics.DensityUtil;
import app.callbacks.ClickListener;
import compat.SelectorConfig;
import player.PlayerHolder;

import picker.Releasable;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.LocalMediaFolder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

public final class FolderHolder extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // 0: album folder list, 1: media preview pages
    public final int type;
    /**
     * Mode 0 stores the SelectorConfig from the constructor here. Mode 1 leaves it unset in the
     * constructor and later reads it as the Releasable handed to each bound PlayerHolder.
     */
    public Object owner;
    /**
     * Mode 1 only: a LinkedHashMap from adapter position to the last PlayerHolder bound there. It
     * stays null in mode 0.
     */
    public Object holders;
    /**
     * Mode 0 reads this as an ArrayList of LocalMediaFolder with no null check. Mode 1 reads it as
     * a List of LocalMedia, where null counts as empty.
     */
    public List items;

    /**
     * Any int other than 1 takes the default branch and keeps the config as owner.
     */
    public FolderHolder(SelectorConfig selectorConfig, int i) {
        this.type = i;
        switch (i) {
            case 1:
                this.holders = new LinkedHashMap();
                return;
            default:
                this.owner = selectorConfig;
                return;
        }
    }

    /**
     * Releases each recorded holder in insertion order. The entries stay in the map, so getHolder
     * still returns released holders. This needs mode 1, where holders is a map.
     */
    public final void stopAll() {
        Iterator it = ((LinkedHashMap) this.holders).keySet().iterator();
        while (it.hasNext()) {
            PlayerHolder playerHolder = (PlayerHolder) ((LinkedHashMap) this.holders).get((Integer) it.next());
            if (playerHolder != null) {
                playerHolder.release();
            }
        }
    }

    /**
     * Returns items when set, otherwise a new empty list that is not stored, so adding to it
     * leaves the adapter unchanged.
     */
    public final ArrayList getItems() {
        ArrayList arrayList = (ArrayList) this.items;
        if (arrayList == null) {
            return new ArrayList();
        }
        return arrayList;
    }

    /**
     * Returns the holder last bound at position i, or null if none was bound there; mode 1 only.
     */
    public final PlayerHolder getHolder(int i) {
        return (PlayerHolder) ((LinkedHashMap) this.holders).get(Integer.valueOf(i));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        switch (this.type) {
            case 0:
                return ((ArrayList) this.items).size();
            default:
                List list = this.items;
                if (list != null) {
                    return list.size();
                }
                return 0;
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemViewType(int i) {
        switch (this.type) {
            case 1:
                // In mode 1 the view type is 2 when b_2.w accepts the mime type, 3 when b_2.r
                // does, and 1 otherwise; w is tested first. onCreateViewHolder maps each type to
                // its own layout.
                if (com.android.billingclient.api.b_2.w(((LocalMedia) this.items.get(i)).getMimeType())) {
                    return 2;
                }
                return com.android.billingclient.api.b_2.r(((LocalMedia) this.items.get(i)).getMimeType()) ? 3 : 1;
            default:
                return super.getItemViewType(i);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        switch (this.type) {
            case 0:
                int visibility = 0;
                FolderViewHolder folderViewHolder = (FolderViewHolder) holder;
                LocalMediaFolder localMediaFolder = (LocalMediaFolder) ((ArrayList) this.items).get(i);
                String folderName = localMediaFolder.getFolderName();
                int folderTotalNum = localMediaFolder.getFolderTotalNum();
                String firstImagePath = localMediaFolder.getFirstImagePath();
                TextView textView = folderViewHolder.checkMark;
                // Unselected folders hide the check mark with INVISIBLE (4) rather than GONE, so
                // the row keeps its space.
                if (!localMediaFolder.isSelectTag()) {
                    visibility = 4;
                }
                textView.setVisibility(visibility);
                SelectorConfig selectorConfig = (SelectorConfig) this.owner;
                LocalMediaFolder localMediaFolder2 = selectorConfig.currentFolder;
                // Bucket ids are compared, so a different folder object with the same bucket still
                // counts as selected. With no current folder, no row is selected.
                folderViewHolder.itemView.setSelected(localMediaFolder2 != null && localMediaFolder.getBucketId() == localMediaFolder2.getBucketId());
                // When b_2.r accepts the first item's mime type, a fixed drawable is shown instead
                // of loading firstImagePath.
                if (com.android.billingclient.api.b_2.r(localMediaFolder.getFirstMimeType())) {
                    folderViewHolder.thumbnail.setImageResource(2131231495);
                } else {
                    // Otherwise the thumbnail loads only when an image engine is set and
                    // DensityUtil.isValidContext accepts the context. If either check fails, the
                    // recycled view keeps whatever image it had.
                    if (selectorConfig.imageEngine != null) {
                        Context context = folderViewHolder.itemView.getContext();
                        if (DensityUtil.isValidContext(context)) {
                            // The Glide request applies CropTransform and then CornerTransform(8)
                            // before loading into the thumbnail.
                            com.bumptech.glide.c_2.d(context).e().U(firstImagePath).p(180, 180).y().H(new CropTransform(), new CornerTransform(8)).q(2131231537).P(folderViewHolder.thumbnail);
                        }
                    }
                }
                // The title is a format string filled with the folder name and its total count.
                folderViewHolder.title.setText(folderViewHolder.itemView.getContext().getString(2131952226, folderName, Integer.valueOf(folderTotalNum)));
                folderViewHolder.itemView.setOnClickListener(new ClickListener(this, i, localMediaFolder));
                return;
            default:
                PlayerHolder playerHolder = (PlayerHolder) holder;
                // The owner is reassigned as callback on every bind, so a recycled holder reports
                // to the current owner.
                playerHolder.callback = (Releasable) this.owner;
                LocalMedia media = i > this.items.size() ? null : (LocalMedia) this.items.get(i);
                ((LinkedHashMap) this.holders).put(i, playerHolder);
                // The holder was put in the map just before binding, replacing any earlier holder
                // at this position, so getHolder and stopAll can reach it.
                playerHolder.bind(media, i);
                return;
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        switch (this.type) {
            case 0:
                viewGroup.getContext();
                // All folder rows share one layout. The three views are looked up once here and
                // reused on every bind.
                View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(2131558741, viewGroup, false);
                FolderViewHolder folderViewHolder = new FolderViewHolder(inflate);
                folderViewHolder.thumbnail = (ImageView) inflate.findViewById(R.id.first_image);
                folderViewHolder.title = (TextView) inflate.findViewById(R.id.tv_folder_name);
                folderViewHolder.checkMark = (TextView) inflate.findViewById(R.id.check_mark);
                ((SelectorConfig) this.owner).style.getClass();
                return folderViewHolder;
            default:
                // Mode 1 picks the layout by view type: types 2 and 3 each have their own, and
                // anything else, type 1 here, uses the third.
                if (i == 2) {
                    viewGroup.getContext();
                    return PlayerHolder.create(viewGroup, i, 2131558758);
                } else if (i == 3) {
                    viewGroup.getContext();
                    return PlayerHolder.create(viewGroup, i, 2131558755);
                } else {
                    viewGroup.getContext();
                    return PlayerHolder.create(viewGroup, i, 2131558757);
                }
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        switch (this.type) {
            case 1:
                PlayerHolder playerHolder = (PlayerHolder) holder;
                // Super runs first and then the holder's own onAttached; detaching below follows
                // the same order.
                super.onViewAttachedToWindow(playerHolder);
                playerHolder.onAttached();
                return;
            default:
                super.onViewAttachedToWindow(holder);
                return;
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        switch (this.type) {
            case 1:
                PlayerHolder playerHolder = (PlayerHolder) holder;
                super.onViewDetachedFromWindow(playerHolder);
                playerHolder.onDetached();
                return;
            default:
                super.onViewDetachedFromWindow(holder);
                return;
        }
    }
}
