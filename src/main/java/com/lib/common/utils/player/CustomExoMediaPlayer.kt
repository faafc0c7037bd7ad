/*
 * Registers this class's name as a PlayerBase decoder plan, makes it the default, then initialises
 * the player library.
 */
package com.lib.common.utils.player

import android.content.Context
import com.kk.taurus.playerbase.config.PlayerConfig
import com.kk.taurus.playerbase.config.PlayerLibrary
import com.kk.taurus.playerbase.entity.DecoderPlan

/**
 * The app's media3 ExoPlayer based player for PlayerBase. MyApp calls [init] once in the main
 * process, which makes it PlayerBase's default decoder plan.
 */
object CustomExoMediaPlayer {

    /** The plan id it is registered under (PlayerBase's id for its ExoPlayer plan). */
    const val PLAN_ID = 200

    @JvmStatic
    fun init(context: Context) {
        // The plan is added before it is made the default and before PlayerLibrary.init, so the
        // library starts with it already in place.
        PlayerConfig.addDecoderPlan(DecoderPlan(PLAN_ID, CustomExoMediaPlayer::class.java.name, "CustomExoMediaPlayer"))
        PlayerConfig.setDefaultPlanId(PLAN_ID)
        PlayerLibrary.init(context)
    }
}
