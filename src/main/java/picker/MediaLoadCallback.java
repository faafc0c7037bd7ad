/*
 * Page-load callback for an ItemListReceiver's media grid. Kind 0 hands the first page straight to
 * setFirstPage. Any other kind appends a load-more page: it removes entries already in the adapter
 * when dedupe is configured and pending, then shows the new rows, or asks for the next page when
 * nothing is left.
 */
package picker;

import android.view.View;

import com.bumptech.glide.d_2;

import com.luck.picture.lib.widget.RecyclerPreloadView;

import app.analytics.DensityUtil;

import app.media.ui.MediaGridAdapter;

import java.util.ArrayList;
import java.util.Iterator;

public final class MediaLoadCallback extends d_2 {
    public final int kind;
    public final ItemListReceiver fragment;


    public MediaLoadCallback(ItemListReceiver itemListReceiver, int i) {
        this.kind = i;
        this.fragment = itemListReceiver;
    }


    @Override
    public final void q(ArrayList arrayList, boolean z) {
        ItemListReceiver itemListReceiver;
        switch (this.kind) {
            case 0:
                this.fragment.setFirstPage(arrayList, z);
                return;
            default:
                ItemListReceiver itemListReceiver2 = this.fragment;
                // Results that arrive after the activity is destroyed are dropped.
                if (!DensityUtil.isActivityDestroyed(itemListReceiver2.getActivity())) {
                    itemListReceiver2.recyclerView.setEnabledLoadMore(z);
                    // When isEnabledLoadMore reports false after setEnabledLoadMore(z), the batch
                    // is not appended.
                    if (itemListReceiver2.recyclerView.isEnabledLoadMore()) {
                        try {
                            // Dedupe runs once per pending request. needsDedupe is cleared in the
                            // finally block even if the scan throws, and the scan holds the shared
                            // static LOCK while it removes items already in adapter.items.
                            if (itemListReceiver2.config.dedupeOnLoadMore && itemListReceiver2.needsDedupe) {
                                Object obj = ItemListReceiver.LOCK;
                                synchronized (obj) {
                                    Iterator it = arrayList.iterator();
                                    while (it.hasNext()) {
                                        if (itemListReceiver2.adapter.items.contains(it.next())) {
                                            it.remove();
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            itemListReceiver = itemListReceiver2;
                            itemListReceiver.needsDedupe = false;
                        }
                        // Example: a batch of 20 with 5 duplicates appends 15, starting at the old
                        // item count. If all 20 were duplicates, the list is empty and loadMore
                        // fetches the next page instead.
                        if (arrayList.size() > 0) {
                            int size = itemListReceiver2.adapter.items.size();
                            itemListReceiver2.adapter.items.addAll(arrayList);
                            MediaGridAdapter mediaGridAdapter = itemListReceiver2.adapter;
                            mediaGridAdapter.notifyItemRangeChanged(size, mediaGridAdapter.getItemCount());
                            if (itemListReceiver2.emptyView.getVisibility() == View.VISIBLE) {
                                itemListReceiver2.emptyView.setVisibility(View.GONE);
                            }
                        } else {
                            itemListReceiver2.loadMore();
                        }
                        // A batch under 10 items, including an empty one, also calls onScrolled
                        // with the current scroll offsets.
                        if (arrayList.size() < 10) {
                            RecyclerPreloadView recyclerPreloadView = itemListReceiver2.recyclerView;
                            recyclerPreloadView.onScrolled(recyclerPreloadView.getScrollX(), itemListReceiver2.recyclerView.getScrollY());
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
