// Stand-in for zhpan bannerview's BaseBannerAdapter (com.zhpan.bannerview, not served): the pages of
// a BannerViewPager, one per item of its data. Subclasses create and bind the page views.
package com.zhpan.bannerview;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseBannerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<T> data = new ArrayList<>();

    public List<T> getData() {
        return data;
    }

    @SuppressWarnings("NotifyDataSetChanged")
    public void setData(List<T> list) {
        data = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // This is always the plain data size; the library's adapter reports a much larger count
        // while looping.
        return data.size();
    }
}
