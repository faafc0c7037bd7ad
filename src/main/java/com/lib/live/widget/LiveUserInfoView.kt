/*
 * Fills an inflated avatar row from a LiveUser: a loaded head image, a "nickname,age" label and,
 * when the user has a country ISO code, a flag icon followed by the country name.
 */
package com.lib.live.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.lib.common.entity.LiveUser
import com.lib.common.kotlin_ext.inflaterFromContext
import com.lib.common.kotlin_ext.loadImageWithCallback
import com.lib.common.widget.CountryFlagIcons
import com.lib.live.R
import app.binding2.AvatarTextBinding
import util.DimenUtils

class LiveUserInfoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val viewBinding =
        AvatarTextBinding.bind(inflaterFromContext(context).inflate(R.layout.avatar_text, this))

    @SuppressLint("SetTextI18n")
    fun setData(user: LiveUser) {
        viewBinding.imageHeadPortrait.loadImageWithCallback(user.headImage)
        viewBinding.nameText.setText("${user.nickName},${user.age}")

        // A null country or a blank ISO code skips the flag row entirely, so iconText keeps
        // whatever it showed before.
        val countryCode = user.userCountry?.iso

        // A missing English name becomes an empty string, so the flag can still show with no text.
        val countryName = user.userCountry?.en ?: ""
        if (!countryCode.isNullOrBlank()) {
            // Configures the flag row in one chain: a 12×8 dp image, 10f text size and a 4 dp left
            // text padding.
            viewBinding.iconText.setImage(CountryFlagIcons.getFlagDrawableRes(countryCode))
                .setImageSize(DimenUtils.dp(12), DimenUtils.dp(8)).setTextSize(10f).setText(countryName)
                .setFontRegular().setTextColor(R.color.text_color_b0b0b0).setTextPaddingLeft(DimenUtils.dp(4))
        }
    }

}
