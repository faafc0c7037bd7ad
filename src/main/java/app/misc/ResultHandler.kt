/*
 * Implements a two-argument callback whose kind picks how the data and state arguments are read.
 * Kind 2 copies each anchor level's image into LevelManager.levelImages, keyed by level. The
 * default kind posts an AnchorExtBean to the global "event_anchor_bonus_update" bus. The other
 * kinds only cast or null-check their arguments.
 */
package app.misc

import com.android.billingclient.api.ProductDetails
import com.lib.common.http.api.sign.SignData
import com.lib.common.http.api.user.AnchorExtBean
import com.lib.common.http.api.user.AnchorLevel
import com.lib.common.http.api.user.LvConfigBean
import com.lib.common.manager.LevelManager
import com.lib.common.rong.message.MessageStatus
import com.lib.common.utils.Bus.EventBus
import com.lib.common.viewmodel.CommonViewModel2
import io.rong.imlib.model.Message

class ResultHandler(val kind: Int) : (Any?, Any?) -> Unit {

    override fun invoke(data: Any?, state: Any?) {
        when (kind) {
            0 -> {
                // Throws IllegalArgumentException when data is null.
                requireNotNull(data)

                val details = state as ProductDetails?
            }

            1 -> {
                val success = state as Boolean
            }

            2 -> {
                val item = data as LvConfigBean

                val success = state as Boolean

                val levelImages = LevelManager.levelImages

                val anchorLevels: List<AnchorLevel>? = item.anchorLevels

                // A null anchorLevels list changes nothing; if a level repeats, the image of its
                // last entry wins.
                anchorLevels?.let {
                    for (level in it) {

                        LevelManager.levelImages.put(level.level, level.img)
                    }
                }
            }

            3 -> {

                val success = state as Boolean
                val signData: SignData? = CommonViewModel2.signData
            }
            4 -> {

                val message = data as Message?

                val status = state as MessageStatus
                val companion = MessageStatus.Companion
            }
            5 -> {

                val success = state as Boolean
                data!!
            }
            else -> {
                // Data of any other type throws ClassCastException here, before anything is
                // posted.
                val bean = data as AnchorExtBean
                val isSuccess = state as Boolean
                EventBus.with<Any>("event_anchor_bonus_update").postGlobal(bean)
            }
        }
    }
}
