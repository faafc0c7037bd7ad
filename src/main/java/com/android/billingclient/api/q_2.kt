/*
 * Dispatches on a kind fixed at construction. Each interface method casts target to the type its
 * kind needs and throws ClassCastException if the instance was built with the wrong one, while get
 * rejects every kind but 5 outright.
 */
package com.android.billingclient.api

import android.content.Context
import android.net.Uri
import android.view.ViewGroup
import com.kk.taurus.playerbase.assist.RelationAssist
import com.kk.taurus.playerbase.entity.DataSource
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter
import com.lib.anchor.ext.AnchorListHelper
import com.lib.anchor.fragment.AnchorListFragment
import com.selretor.meet.SingletonCImpl
import dagger.hilt.android.internal.managers.ComponentSupplier
import dagger.hilt.android.internal.modules.ApplicationContextModule

/**
 * One of the minifier's merged lambda classes (the app's own code, placed in this package by the
 * minifier): the kind picks the body. Kind 5 supplies MyApp's Hilt singleton component.
 */
class q_2(private val target: Any, private val kind: Int) : ComponentSupplier,
    TrailingLoadStateAdapter.OnTrailingListener {

    /** A holder of [target] alone (the video preview's player). */
    constructor(target: Any) : this(target, 0)

    /** The object this instance was built around (kind 28: the binding whose text it follows). */
    val b: Any get() = target

    override fun get(): Any = when (kind) {
        // Builds a new component object on every call.
        5 -> SingletonCImpl(ApplicationContextModule(target as Context))
        else -> throw IllegalStateException("q_2 kind $kind is not a component supplier")
    }

    // Kind 2: the load-more listener of the anchor list's footer (target: the AnchorListFragment);
    // it asks for the next page, one page at a time.
    override fun onLoad() = AnchorListHelper.loadNextPage(target as AnchorListFragment)

    /**
     * A failed load is retried through the same next-page call, so retry and scrolling share one
     * path.
     */
    override fun onFailRetry() = AnchorListHelper.loadNextPage(target as AnchorListFragment)

    /**
     * While the helper's loading flag is set the footer is told not to load, which keeps a second
     * page request from starting.
     */
    override fun isAllowLoading(): Boolean = !AnchorListHelper.loading.get()

    // The player holder (target: a RelationAssist) of LiveCardAdapter's video cards: q sets the
    // video, p moves the player into a card's view and plays.
    fun q(uri: Uri) = (target as RelationAssist).setDataSource(DataSource(uri.toString()))

    /**
     * The player is attached to the container before play, so playback starts inside the card; the
     * block returns play's result.
     */
    fun p(container: ViewGroup) = (target as RelationAssist).run {
        attachContainer(container)
        play()
    }
}
