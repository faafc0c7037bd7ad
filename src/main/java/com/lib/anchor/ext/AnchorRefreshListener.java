package com.lib.anchor.ext;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lib.anchor.fragment.AnchorListFragment;

/**
 * Pull-to-refresh of the anchor list: reloads the first page of the fragment it was built with.
 */
public final class AnchorRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final AnchorListFragment fragment;

    public AnchorRefreshListener(final AnchorListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        AnchorListHelper.loadFirstPage(fragment);
    }
}
