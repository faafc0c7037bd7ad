/*
 * A one-argument callback whose work depends on kind: 0 writes matchCost from a MatchPageInfoBean
 * into the cost text, 1 makes the match start parent visible, 2 updates the sign-in widgets from
 * the view model's signInfo, and any other value calls refreshHeader. Every branch returns Unit,
 * so the result carries no data.
 */
package com.lib.anchor.fragment

import app.common.utils.setVisibleOrGone
import app.common.utils.setVisibleOrInvisible
import config.AppConfig
import androidx.core.content.ContextCompat
import com.lib.common.http.api.main.MatchPageInfoBean
import com.lib.common.http.api.sign.SignData

class AnchorFragmentCallback(fragment: AnchorFragment, i2: Int) : (Any?) -> Any {
    private val kind = i2

    private val fragment = fragment

    override fun invoke(obj: Any?): Any {
        when (kind) {
            0 -> {
                // A null value yields the text "null" through toString, and a value of another
                // type makes the cast throw.
                fragment.getBinding().textMatchCost.setText((obj as MatchPageInfoBean?)?.matchCost.toString())
                return Unit
            }

            1 -> {
                (fragment.getBinding().textMatchStartParent).setVisibleOrInvisible(true)
                return Unit
            }

            2 -> {
                val fragment = this.fragment
                val signLiveData = fragment.getViewModel().signInfo
                // Nothing changes unless signInfo holds data with isShow true, and only then is
                // viewSign made visible at the end.
                if (signLiveData != null && (signLiveData.value as SignData?)?.isShow == true) {
                    val signLiveData2 = fragment.getViewModel().signInfo
                    val signData2 = if (signLiveData2 != null) signLiveData2.value as SignData? else null
                    // todaySign true hides the card text and clears the sign background; false or
                    // null shows the text and sets a drawable background.
                    if (signData2 != null && signData2.todaySign == true) {
                        val textMatchCardGet = fragment.getBinding().textMatchCardGet
                        textMatchCardGet.setVisibleOrGone(false)
                        fragment.getBinding().imageSign.setImageResource(2131231076)
                        fragment.getBinding().viewSign.setBackground(null)
                    } else {
                        val textMatchCardGet = fragment.getBinding().textMatchCardGet
                        textMatchCardGet.setVisibleOrGone(true)
                        fragment.getBinding().imageSign.setImageResource(2131230908)
                        fragment.getBinding().viewSign.setBackground(
                            ContextCompat.getDrawable(
                                AppConfig.getContext(),
                                2131231383
                            )
                        )
                    }
                    val viewSign = fragment.getBinding().viewSign
                    viewSign.setVisibleOrGone(true)
                }
                return Unit
            }

            else -> {
                val fragment = this.fragment
                fragment.refreshHeader()
                return Unit
            }
        }
    }
}
