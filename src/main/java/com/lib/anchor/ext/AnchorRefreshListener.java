package com.lib.anchor.ext;

import androidx.swiperefreshlayout.widget.j_2;

import com.lib.anchor.fragment.AnchorListFragment;

/**
 * Keeps the fragment it was built with so the refresh callback can reach it; it declares no
 * methods of its own.
 */
public final class AnchorRefreshListener implements j_2 {
    public final AnchorListFragment fragment;

    public AnchorRefreshListener(final AnchorListFragment fragment) {
        this.fragment = fragment;
    }
}
