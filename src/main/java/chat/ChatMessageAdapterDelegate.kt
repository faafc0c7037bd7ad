/*
 * Turns one chat or list row into views for a multi-type RecyclerView adapter, with one delegate
 * instance per view type fixed at construction. onCreate inflates the binding for that type and
 * wraps it in its holder, and onBind casts the holder back to that same class and fills it from
 * the item. Types 0 to 13 read a ConversionMessage: left-side rows show the message's own avatar,
 * and right-side rows show the current user's head image. Types 14 and above read an AllListBean
 * for video-history and follow-list rows. A holder must be bound by the same delegate that created
 * it, because each cast in onBind assumes the class built by its own onCreate.
 */
package chat

import app.common.utils.setVisibleOrGone
import com.chad.library.adapter4.BaseMultiItemAdapter
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.lib.common.entity.LiveGiftInfo
import com.lib.common.kotlin_ext.loadImage
import com.lib.common.kotlin_ext.loadImageWithCallback
import com.lib.common.kotlin_ext.loadResourceImage
import com.lib.common.kotlin_ext.loadTransformedImage
import com.lib.common.manager.AppUserManager
import com.lib.common.rong.message.ConversionMessage
import com.lib.common.rong.message.MessagePayStatus
import com.lib.common.rong.message.PayType
import com.lib.common.rong.message.SimpleImage
import com.lib.common.rong.message.SimplePayIM
import com.lib.common.rong.message.SimpleText
import com.lib.common.utils.TimeUtils
import com.lib.common.utils.UserSession
import com.lib.im.R
import com.lib.im.bean.AllListBean
import com.lib.im.bean.FollowListBean
import com.lib.im.bean.VideoHistoryBean
import app.ui.binding.AvatarBinding
import app.ui.binding.AvatarItemBinding
import app.ui.binding.ChatInputBinding
import app.ui.binding.EditAvatarBinding
import app.ui.binding.EditImageBinding
import app.ui.binding.EditInputBinding
import app.ui.binding.ImageItemBinding
import app.ui.binding.NoticeBinding
import app.ui.binding.PhotoEditBinding
import app.ui.binding.PhotoPickBinding
import app.ui.binding.PhotoPreviewBinding
import app.ui.binding.ProfileItemBinding
import app.ui.binding.RoundedAvatarBinding
import app.ui.binding.SingleTextBinding
import app.ui.binding.TipBinding
import androidx.core.text.HtmlCompat
import java.util.regex.Pattern

/**
 * Both the layout and the bind logic follow the constructor's viewType alone; the itemViewType
 * passed to onCreate is never read, so the adapter must register each delegate under the key that
 * matches its viewType.
 */
class ChatMessageAdapterDelegate<T>(@JvmField val viewType: Int) : BaseMultiItemAdapter.OnMultiItemAdapterListener<T, RecyclerView.ViewHolder> {
    /**
     * Every branch inflates with attachToRoot false, so the RecyclerView, not the inflater, adds
     * the view to the group. Any viewType outside 0 to 14, including negative ones, falls to the
     * follow-list holder.
     */
    override fun onCreate(context: Context, group: ViewGroup, itemViewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                FollowNoticeViewHolder(
                    SingleTextBinding.inflate(
                        LayoutInflater.from(context), group, false
                    )
                )
            }

            1 -> {
                LeftTextViewHolder(
                    EditInputBinding.inflate(
                        LayoutInflater.from(context), group, false
                    )
                )
            }

            2 -> {
                LeftTextAltViewHolder(
                    EditAvatarBinding.inflate(
                        LayoutInflater.from(context), group, false
                    )
                )
            }

            3 -> {
                LeftAvatarViewHolder(
                    AvatarBinding.inflate(
                        LayoutInflater.from(context), group, false
                    )
                )
            }

            4 -> {
                LeftGiftViewHolder(
                    EditImageBinding.inflate(
                        LayoutInflater.from(context), group, false
                    )
                )
            }

            5 -> {
                LeftImageViewHolder(
                    RoundedAvatarBinding.inflate(
                        LayoutInflater.from(context), group, false
                    )
                )
            }

            // If DataBindingUtil.bind returns null, the !! throws here, so creation fails rather
            // than producing a holder without a binding.
            6 -> {
                // The pay message layout is bound from the inflated view
                LeftPayViewHolder(
                    DataBindingUtil.bind<ImageItemBinding>(
                        LayoutInflater.from(context).inflate(2131558599, group, false)
                    )!!
                )
            }

            7 -> {
                LeftLinkViewHolder(
                    PhotoEditBinding.inflate(
                        LayoutInflater.from(context), group, false
                    )
                )
            }

            8 -> {
                RightTextViewHolder(
                    PhotoPickBinding.inflate(
                        LayoutInflater.from(context), group, false
                    )
                )
            }

            9 -> {
                RightTextAltViewHolder(
                    PhotoPreviewBinding.inflate(
                        LayoutInflater.from(context), group, false
                    )
                )
            }

            10 -> {
                RightGiftViewHolder(
                    ChatInputBinding.inflate(
                        LayoutInflater.from(context), group, false
                    )
                )
            }

            11 -> {
                RightImageViewHolder(
                    AvatarItemBinding.inflate(
                        LayoutInflater.from(context), group, false
                    )
                )
            }

            12 -> {
                SystemTextViewHolder(
                    NoticeBinding.inflate(
                        LayoutInflater.from(context), group, false
                    )
                )
            }

            13 -> {
                TimeViewHolder(
                    TipBinding.inflate(
                        LayoutInflater.from(context), group, false
                    )
                )
            }

            // Types 14 and else share the ProfileItemBinding layout and differ only in how onBind
            // fills it.
            14 -> {
                VideoHistoryViewHolder(
                    ProfileItemBinding.inflate(
                        LayoutInflater.from(context), group, false
                    )
                )
            }

            else -> {
                FollowListViewHolder(
                    ProfileItemBinding.inflate(
                        LayoutInflater.from(context), group, false
                    )
                )
            }
        }
    }

    /**
     * For most message types a null item skips every view update through ?.run, so a recycled
     * holder keeps the text and images of its previous row. Types 0, 12 and 13 still write text
     * when the item is null.
     */
    override fun onBind(viewHolder: RecyclerView.ViewHolder, position: Int, item: T?) {
        when (viewType) {
            0 -> {
                viewHolder as FollowNoticeViewHolder
                // The cast throws ClassCastException if this position holds a different item
                // class, while null passes through.
                val message = item as ConversionMessage<*>?
                viewHolder.binding.apply {
                    // When the current user is the sender, the line quotes the SimpleText text, or
                    // the message content if data is another type; for example, text "X" gives
                    // "You followed X".
                    val senderUserId = message?.senderUserId ?: ""
                    // The empty-id fallback matters here: if the current user is not matched, the
                    // else branch maps an empty or non-numeric id to -1 for the lookup.
                    val text = if (UserSession.isCurrentUser(senderUserId)) {
                        "You followed ".plus((message?.data as? SimpleText)?.text ?: message?.content)
                    } else {
                        AppUserManager.getSimpleUserInfo(senderUserId.toIntOrNull() ?: -1)?.NickName + " followed you"
                    }
                    textView.setText(text)
                }
            }

            1 -> {
                viewHolder as LeftTextViewHolder
                (item as ConversionMessage<*>?)?.run {
                    viewHolder.binding.apply {
                        // The this@run label reaches the message's avatar field, because inside
                        // apply the name avatar resolves to the binding's view.
                        avatar.loadImage(this@run.avatar)
                        // Only SimpleText payloads show their text; any other payload type, or
                        // null data, shows the literal "undefined type".
                        data.let { if (it is SimpleText) it.text else "undefined type" }
                            .also { inputField.setText(it) }
                    }
                }
            }

            2 -> {
                // Same binding logic as type 1, applied to the EditAvatar layout.
                viewHolder as LeftTextAltViewHolder
                (item as ConversionMessage<*>?)?.run {
                    viewHolder.binding.apply {
                        avatar.loadImage(this@run.avatar)
                        data.let { if (it is SimpleText) it.text else "undefined type" }
                            .also { inputField.setText(it) }
                    }
                }
            }

            3 -> {
                viewHolder as LeftAvatarViewHolder
                (item as ConversionMessage<*>?)?.run {
                    viewHolder.binding.apply {
                        // Type 3 rows show only the sender avatar and no message content.
                        avatar.loadImage(this@run.avatar)
                    }
                }
            }

            4 -> {
                viewHolder as LeftGiftViewHolder
                (item as ConversionMessage<*>?)?.run {
                    viewHolder.binding.apply {
                        avatar.loadImage(this@run.avatar)
                        // A LiveGiftInfo payload shows the gift logo and its name with a fixed "
                        // X1" suffix, so a gift named "Rose" reads "Rose X1"; no quantity is read
                        // from the message.
                        data.let {
                            val isGiftInfo = it is LiveGiftInfo
                            if (isGiftInfo) {
                                it as LiveGiftInfo
                                imageView.loadImageWithCallback(it.liveGiftBean.logo)
                                inputField.setText(it.liveGiftBean.name + " X1")
                            } else {
                                // Clearing the drawable matters because holders are reused:
                                // without it, the logo from the previous row would stay beside the
                                // "error" text.
                                imageView.setImageDrawable(null)
                                inputField.setText("error")
                            }
                        }
                    }
                }
            }

            5 -> {
                viewHolder as LeftImageViewHolder
                (item as ConversionMessage<*>?)?.run {
                    viewHolder.binding.apply {
                        avatar.loadImage(this@run.avatar)
                        roundImage.run {
                            Log.i("test", "onBind: ${data}")
                            // runCatching also covers the cast: a payload that is not a
                            // SimpleImage, or null data, throws here and the row falls back to
                            // def_back. icon_banner_def is only the placeholder handed to the
                            // loader, and only failures thrown during the call itself reach
                            // onFailure.
                            runCatching {
                                loadTransformedImage(
                                    (data as SimpleImage).url,
                                    R.drawable.icon_banner_def
                                )
                            }.onFailure {
                                setImageResource(R.drawable.def_back)
                            }
                        }
                    }
                }
            }

            6 -> {
                viewHolder as LeftPayViewHolder
                (item as ConversionMessage<*>?)?.run {
                    viewHolder.binding.apply {
                        (data as? SimplePayIM)?.let { im ->
                            thumbnail.loadImage(this@run.avatar)
                            // In this layout the thumbnail view carries the sender avatar, while
                            // the avatar view carries the paid content. Videos show the play icon
                            // and other pay types hide it. Unpaid content of either kind shows
                            // def_mask, so the content URL is loaded only when payStatus equals
                            // the PAID value.
                            if (im.msgType == PayType.VIDEO.value) {
                                icon.setVisibleOrGone(true)
                                if (im.payStatus == MessagePayStatus.PAID.value) {
                                    // The query string asks the storage service for a PNG frame
                                    // taken at time 0, sized 480 by 720, so a still image is
                                    // loaded instead of the video file.
                                    avatar.loadImageWithCallback(im.url + "?x-oss-process=video/snapshot,t_0,f_png,w_480,h_720,m_fast,ar_auto")
                                } else {
                                    avatar.loadResourceImage(R.drawable.def_mask)
                                }
                            } else {
                                icon.setVisibleOrGone(false)
                                if (im.payStatus == MessagePayStatus.PAID.value) {
                                    avatar.loadImageWithCallback(im.url)
                                } else {
                                    avatar.loadResourceImage(R.drawable.def_mask)
                                }
                            }
                        }
                    }
                }
            }

            7 -> {
                viewHolder as LeftLinkViewHolder
                (item as ConversionMessage<*>?)?.run {
                    viewHolder.binding.apply {
                        imageView.loadImage(this@run.avatar)
                        // This placeholder stays when data is not a SimpleText.
                        var result: CharSequence = "undefined type"
                        (data as? SimpleText)?.let {
                            result = it.text
                            // Any '<' followed by a '>', with no '>' in between, counts as HTML,
                            // and find needs only the first match. For example, "hi <b>there</b>"
                            // is parsed so the tags render as bold, while "a < b" has no closing
                            // '>' and stays plain text.
                            val htmlTagPattern = "<([^>]*)>"
                            val pattern = Pattern.compile(htmlTagPattern)
                            val matcher = pattern.matcher(it.text)
                            val isHtml = matcher.find()
                            if (isHtml) {
                                // Flag 0 is HtmlCompat.FROM_HTML_MODE_LEGACY, which puts two
                                // newlines between block-level elements.
                                result = HtmlCompat.fromHtml(it.text, 0)
                            }
                        }
                        editText.setText(result)
                    }
                }
            }

            8 -> {
                viewHolder as RightTextViewHolder
                (item as ConversionMessage<*>?)?.run {
                    viewHolder.binding.apply {
                        // Right-side rows are the current user's own messages, so the avatar comes
                        // from the session head image, not from the message's avatar field.
                        imageView.loadImage(UserSession.getHeadImage())
                        data.let { if (it is SimpleText) it.text else "undefined type" }
                            .also { editText.setText(it) }
                    }
                }
            }

            9 -> {
                // Same binding logic as type 8, applied to the PhotoPreview layout.
                viewHolder as RightTextAltViewHolder
                (item as ConversionMessage<*>?)?.run {
                    viewHolder.binding.apply {
                        imageView.loadImage(UserSession.getHeadImage())
                        data.let { if (it is SimpleText) it.text else "undefined type" }
                            .also { editText.setText(it) }
                    }
                }
            }

            10 -> {
                viewHolder as RightGiftViewHolder
                (item as ConversionMessage<*>?)?.run {
                    viewHolder.binding.apply {
                        // Mirrors the left gift row of type 4, including clearing iconView so a
                        // recycled holder shows no stale logo.
                        sendButtonImage.loadImage(UserSession.getHeadImage())
                        data.let {
                            val isGiftInfo = it is LiveGiftInfo
                            if (isGiftInfo) {
                                it as LiveGiftInfo
                                iconView.loadImageWithCallback(it.liveGiftBean.logo)
                                editText.setText(it.liveGiftBean.name + " X1")
                            } else {
                                iconView.setImageDrawable(null)
                                editText.setText("error")
                            }
                        }
                    }
                }
            }

            11 -> {
                viewHolder as RightImageViewHolder
                (item as ConversionMessage<*>?)?.run {
                    viewHolder.binding.apply {
                        badgeImage.loadImage(UserSession.getHeadImage())
                        // Same cast-and-fallback handling as the left image row of type 5, without
                        // the log line.
                        avatarImage.run {
                            runCatching {
                                loadTransformedImage(
                                    (data as SimpleImage).url,
                                    R.drawable.icon_banner_def
                                )
                            }.onFailure {
                                setImageResource(R.drawable.def_back)
                            }
                        }
                    }
                }
            }

            12 -> {
                viewHolder as SystemTextViewHolder
                val message = item as ConversionMessage<*>?
                viewHolder.binding.apply {
                    // This is data.let, not ?.let, so the lambda also runs on null and a missing
                    // item still shows the placeholder text.
                    message?.data.let { if (it is SimpleText) it.text else "undefined type" }.also {
                        messageText.setText(it)
                    }
                }
            }

            13 -> {
                viewHolder as TimeViewHolder
                val message = item as ConversionMessage<*>?
                viewHolder.binding.apply {
                    // A missing message passes 0L as-is; what that prints depends on
                    // TimeUtils.getTimeDifference.
                    val text = TimeUtils.getTimeDifference(message?.sentTime ?: 0L)
                    messageText.setText(text)
                }
            }

            // Items whose data is not a VideoHistoryBean are skipped, and the holder keeps its
            // previous content.
            14 -> {
                viewHolder as VideoHistoryViewHolder
                (item as AllListBean?)?.data?.let { data ->
                    if (data is VideoHistoryBean) {
                        viewHolder.binding.run {
                            // A non-numeric targetId is looked up as -1. An unknown user yields an
                            // empty head image and an empty nickname rather than null.
                            val infoId = data.targetId.toIntOrNull() ?: -1
                            val headImg = AppUserManager.getSimpleUserInfo(infoId)?.HeadImage ?: ""
                            val nickName =
                                AppUserManager.getSimpleUserInfo(infoId)?.NickName ?: ""
                            // History rows always hide iconImage; follow-list rows set it from the
                            // follow state instead.
                            iconImage.setVisibleOrGone(false)

                            // Status 1 picks the video background, status 2 the offline one, and
                            // any other value, including 0, the freecall one. The background goes
                            // on nameText, while the nickname goes into statusText.
                            when (data.status) {
                                1 -> nameText.setBackgroundResource(R.drawable.bg_status_video)
                                2 -> nameText.setBackgroundResource(R.drawable.bg_status_offline)
                                else -> nameText.setBackgroundResource(R.drawable.bg_status_freecall)
                            }
                            statusText.setText(nickName)
                            // createdAt is multiplied by 1000, so it is treated as seconds and
                            // passed on as milliseconds. For example, a videoDuration of 35 makes
                            // the text end in ",35s" after the "dd/MM/yyyy HH:mm" time.
                            timeText.setText(data.run {
                                "${
                                    TimeUtils.getSimpleDate(
                                        createdAt * 1000,
                                        "dd/MM/yyyy HH:mm"
                                    )
                                },${videoDuration}s"
                            })
                            photoImage.loadImage(headImg)
                        }
                    }
                }
            }

            else -> {
                // This branch handles every viewType not matched above, and its cast fails if the
                // holder came from another delegate.
                viewHolder as FollowListViewHolder
                (item as AllListBean?)?.data?.let { data ->
                    if (data is FollowListBean) {
                        viewHolder.binding.run {
                            // The icon shows only while isFollow is false, that is, for a user not
                            // yet followed back.
                            iconImage.setVisibleOrGone(!data.isFollow)

                            // The id and user lookup follow the same fallbacks as the history row:
                            // -1 for a non-numeric id, and empty strings for an unknown user.
                            val infoId = data.targetId.toIntOrNull() ?: -1
                            val headImg = AppUserManager.getSimpleUserInfo(infoId)?.HeadImage ?: ""
                            val nickName =
                                AppUserManager.getSimpleUserInfo(infoId)?.NickName ?: ""
                            when (data.status) {
                                1 -> nameText.setBackgroundResource(R.drawable.bg_status_video)
                                2 -> nameText.setBackgroundResource(R.drawable.bg_status_offline)
                                else -> nameText.setBackgroundResource(R.drawable.bg_status_freecall)
                            }
                            statusText.setText(nickName)
                            // In follow-list rows, timeText holds the desc text rather than a
                            // formatted time.
                            timeText.setText(data.desc)
                            photoImage.loadImage(headImg)
                        }
                    }
                }
            }
        }
    }
}
