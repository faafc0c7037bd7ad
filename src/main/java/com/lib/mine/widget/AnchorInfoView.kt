/*
 * Draws an anchor's profile header and runs its follow button. bind fills the name, age, gender
 * icon, user number, avatar, country name and flag, level badge, online state and introduction
 * from a UserInfo. It then calls the follow-button helpers. A tap on the follow button reads
 * viewModel.userInfo.isFollow to pick unfollow or follow through commonViewModel. setFollowView
 * restyles the button and also writes the new state back into viewModel.userInfo, so the next tap
 * picks the other action. Both view models are lateinit and must be set before bind or a tap.
 */
package com.lib.mine.widget

import app.common.utils.setVisibleOrGone
import android.annotation.SuppressLint
import android.util.AttributeSet
import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import com.lib.common.http.api.live.AnchorState
import com.lib.common.http.api.login.UserInfo
import com.lib.common.utils.UserSession
import com.lib.common.viewmodel.CommonViewModel
import com.lib.common.widget.CountryFlagIcons
import com.lib.common.kotlin_ext.inflaterFromContext
import com.lib.common.kotlin_ext.loadImageWithCallback
import com.lib.common.kotlin_ext.loadResourceImage
import com.lib.common.kotlin_ext.setBackgroundByState
import com.lib.mine.R
import com.lib.mine.viewmodel.AnchorInfoViewModel
import app.ui.binding3.OrderItemBinding
import androidx.core.content.ContextCompat
import util.DimenUtils

@SuppressLint("SetTextI18n")
class AnchorInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : ConstraintLayout(context, attrs, defStyleAttr) {

    lateinit var viewModel: AnchorInfoViewModel
    lateinit var commonViewModel: CommonViewModel

    private val viewBinding = OrderItemBinding.inflate(context.inflaterFromContext(), this)

    init {
        // Reading viewModel here throws if it has not been assigned by the time of the tap.
        viewBinding.contentLayout.setOnClickListener {
            viewModel.apply {
                handleFollowArena(context, 0)
            }
        }
    }

    /**
     * The follow button: unfollows a followed anchor and follows one not followed yet; the button
     * is redrawn from the result (FollowClickListener kind 0 unfollow, 1 follow).
     */
    private fun handleFollowArena(context: android.content.Context, kind: Int) {
        // With no userInfo loaded yet, the tap does nothing.
        val user = viewModel.userInfo ?: return
        if (user.isFollow) {
            commonViewModel.unFollow(viewModel.anchorId, FollowClickListener(this, 0))
        } else {
            // The viewed user's nickName is passed along with the follow request.
            commonViewModel.follow(viewModel.anchorId, { followed -> FollowClickListener(this, 1).invoke(followed) }, user.nickName)
        }
    }

    /**
     * Each AnchorState sets the footer background and the status text together, so the two always
     * match for a given state.
     */
    private fun setOnlineStatus(user: UserInfo) = when (user.getAnchorOnlineStatus()) {
        AnchorState.BUSY -> {
            viewBinding.footer.setBackgroundResource(R.drawable.user_info_bottom_shape_bg)
            val onLiveText = DimenUtils.getString(context, R.string.on_live_text)
            viewBinding.countText.text = onLiveText
        }

        AnchorState.ONLINE -> {
            viewBinding.footer.setBackgroundResource(R.drawable.home_list_user_again_bottom_bg)
            val onStatusText = DimenUtils.getString(context, R.string.on_status_text)
            viewBinding.countText.text = onStatusText
        }

        AnchorState.OFFLINE -> {
            viewBinding.footer.setBackgroundResource(R.drawable.main_type_selected_shape_bg)
            val offStatusText = DimenUtils.getString(context, R.string.off_status_text)
            viewBinding.countText.text = offStatusText
        }

        // A state the server did not report is drawn like offline, with the "uncertain" text.
        AnchorState.UNKNOWN -> {
            viewBinding.footer.setBackgroundResource(R.drawable.main_type_selected_shape_bg)
            viewBinding.countText.text = DimenUtils.getString(context, R.string.common_text_status_uncertain)
        }
    }

    private fun updateAnchorLevel(level: Int) {
        // Levels from 1 up to the list size pick icon level - 1, so level 3 shows listIconIds[2];
        // level 0 or a level above the size falls back to the first icon.
        if (level != 0 && level <= CountryFlagIcons.listIconIds.size) {
            viewBinding.badgeImage.setImageResource(CountryFlagIcons.listIconIds[level - 1])
        } else {
            viewBinding.badgeImage.setImageResource(CountryFlagIcons.listIconIds[0])
        }
    }

    private fun updateFollowViewVisible(user: UserInfo) {
        // if the current user can't be read, treat them as a normal user
        kotlin.runCatching {
            UserSession.getUser().isNormalUser()
        }.run {
            when {
                // getOrThrow is reached only when no exception was caught, so it just returns the
                // value. When reading failed or the current user is a normal user, the button
                // shows only for a VIP.
                exceptionOrNull() != null || getOrThrow() -> {
                    if (UserSession.isVip()) {
                        viewBinding.contentLayout.setVisibleOrGone(true)
                    } else {
                        viewBinding.contentLayout.setVisibleOrGone(false)
                    }
                }

                // Otherwise the current user is not a normal user, and the button shows when the
                // viewed user is normal; in the remaining case its visibility is left as it was.
                user.isNormalUser() -> {
                    viewBinding.contentLayout.setVisibleOrGone(true)
                }
            }
        }
    }

    fun bind(user: UserInfo) {
        viewBinding.statusText.text = user.nickName
        viewBinding.titleText.text = "${user.age}"
        viewBinding.iconImage.setImageResource(
            when (user.gender) {
                // Gender 1 gets the male icon, while 2 and every other value get the female icon.
                1 -> R.drawable.male_icon
                2 -> R.drawable.female_icon
                else -> R.drawable.female_icon
            }
        )
        user.gender.setBackgroundByState(viewBinding.divider)

        viewBinding.labelText.text = "${DimenUtils.getString(context, R.string.how_message)}${user.userNumber}"
        viewBinding.photoView.loadImageWithCallback(user.headImage)
        viewBinding.infoText.text = user.countryEn

        val iconRes = CountryFlagIcons.getListIconRes(user.countryIso)
        // A result of -1 skips the load, so the flag view keeps whatever image it held before.
        if (iconRes != -1) viewBinding.imageRight.loadResourceImage(iconRes)

        // Visibility is settled first, then setFollowView restyles the button and writes
        // user.isFollow back into viewModel.userInfo.
        updateFollowViewVisible(user)
        setFollowView(user.isFollow)
        updateAnchorLevel(user.weeklyLv)
        setOnlineStatus(user)

        viewBinding.subtitleText.apply {
            text = user.profile.introduce
            // A blank introduction hides the subtitle instead of leaving an empty line.
            setVisibleOrGone(!user.profile.introduce.isBlank())
        }
    }

    fun bindBasicInfo(nickName: String, age: Int) {
        viewBinding.statusText.text = nickName
        viewBinding.titleText.text = ", $age"
    }

    fun setFollowView(follow: Boolean) {
        // Keeping the view model's copy in step lets handleFollowArena choose unfollow after a
        // follow and follow after an unfollow; with no userInfo the write is skipped, but the
        // button is still restyled.
        viewModel.userInfo?.isFollow = follow
        if (follow) {
            viewBinding.contentLayout.setBackgroundResource(R.drawable.bottom_tv_tracked_shape_bg)
            viewBinding.imageLeft.setImageResource(R.drawable.ic_follow_heart)
            viewBinding.priceText.text = DimenUtils.getString(context, R.string.already_followed)
            viewBinding.priceText.setTextColor(ContextCompat.getColor(context, R.color.greyBB))
        } else {
            viewBinding.contentLayout.setBackgroundResource(R.drawable.rightinfo_shape_bg)
            viewBinding.imageLeft.setImageResource(R.drawable.main_right_top_videocall_icon)
            viewBinding.priceText.text = DimenUtils.getString(context, R.string.follow_text)
            viewBinding.priceText.setTextColor(ContextCompat.getColor(context, R.color.globalColor))
        }
    }
}
