/*
 * Declares the gift module's router service, so other modules drive gifts through this interface
 * instead of the module's classes. A received animated gift goes through cacheGift, which fetches
 * its file before handing it on to play, while prefetchGift only downloads and returns the gift.
 * playAlphaVideo plays a local file in the player that initAlphaPlayer created, and static gifts
 * go to showLiveGift, which uses the views setupView inflated. destroy releases those views and
 * the player.
 */
package com.lib.common.modules.gift

import android.content.Context
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import com.alibaba.android.arouter.facade.template.IProvider
import com.lib.common.component.BaseActivity
import com.lib.common.entity.LiveGiftInfo
import com.lib.common.entity.SendGiftInfo

/**
 * Service of the gift module (route "/gift/service", implemented by com.lib.gift.GiftProvider):
 * the gift dialog, the gift list cache and the gift animations.
 */
interface IGiftProvider : IProvider {

    /** Opens the gift dialog; [onGiftClick] gets the gift that was sent. */
    fun showGiftDialog(
        context: BaseActivity,
        fragmentManager: FragmentManager,
        sendGiftInfo: SendGiftInfo,
        onGiftClick: ((Any?) -> Any?)?,
        fromSource: String
    )

    /** Caches the gift's animation file and then sends the gift on to be played. */
    fun cacheGift(liveGift: LiveGiftInfo)

    /**
     * Closes the dialog that showGiftDialog opened.
     */
    fun dismissGiftDialog()

    /** Inflates the two static gift views into [container]. */
    fun setupView(context: Context, container: ConstraintLayout)

    /** Releases the gift views and the animation player. */
    fun destroy()

    /** Creates the animation player in [container] (only the first call has an effect). */
    fun initAlphaPlayer(context: Context, lifecycleOwner: LifecycleOwner, container: FrameLayout)

    /** Refreshes the cached gift list from the server. */
    fun getLiveGift()

    /** Downloads the gift's animation file; returns the same gift. */
    fun prefetchGift(liveGiftInfo: LiveGiftInfo): LiveGiftInfo

    /** Plays the animation file at [localFilePath]; [finishCallback] runs when it ends. */
    fun playAlphaVideo(finishCallback: (() -> Any?), localFilePath: String)

    /** Shows a received gift in a free static gift view, or queues it. */
    fun showLiveGift(liveGiftInfo: LiveGiftInfo)
}
