package chat

import com.chad.library.adapter4.BaseMultiItemAdapter
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.common.utils.setVisibleOrGone
import app.ui.binding.AvatarPickBinding
import app.ui.binding.UserCardBinding
import com.lib.common.kotlin_ext.loadImage
import com.lib.common.manager.AppUserManager
import com.lib.common.rong.message.ConversionMessage
import com.lib.common.rong.message.IMMessageType
import com.lib.common.utils.UserSession
import com.lib.im.bean.AllListBean
import com.lib.im.bean.ChatListBean
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import androidx.core.content.ContextCompat
import com.lib.im.R

/**
 * context is captured in createViewHolder; calling getContext before any holder exists throws
 * UninitializedPropertyAccessException.
 */
class ChatListDelegate<T>(private val viewType: Int) : BaseMultiItemAdapter.OnMultiItemAdapterListener<T, RecyclerView.ViewHolder> {
    private lateinit var context: Context
    override fun onCreate(context: Context, parent: ViewGroup, itemViewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                val inflate = AvatarPickBinding.inflate(LayoutInflater.from(context), parent, false)
                this.context = context
                RightTextHolder(inflate)
            }

            else -> {
                val inflate = UserCardBinding.inflate(LayoutInflater.from(context), parent, false)
                this.context = context
                ChatListHolder(inflate)
            }
        }
    }

    override fun onBind(holder: RecyclerView.ViewHolder, position: Int, item: T?) {
        when (viewType) {
            0 -> {
                val holder: RightTextHolder = holder as RightTextHolder
                (item as ConversionMessage<*>?)?.let {
                    holder.binding.apply {
                        imageView.loadImage(UserSession.getHeadImage())
                        editText.setText(context.getString(R.string.kf_bye_01))
                    }
                }
            }

            else -> {
                val holder: ChatListHolder = holder as ChatListHolder
                // item must wrap a ChatListBean; a null item or other data type throws here.
                val bean = (item as AllListBean?)?.data as ChatListBean
                // A non-numeric or overflowing targetId becomes -1 instead of throwing; missing
                // user info gives an empty header and name.
                val targetId = runCatching { bean.targetId.toInt() }.getOrNull() ?: -1
                val header = AppUserManager.getSimpleUserInfo(targetId)?.HeadImage ?: ""
                val name = AppUserManager.getSimpleUserInfo(targetId)?.NickName ?: ""
                Log.i("test", "onBind: $header")
                with(holder.binding) {
                    avatar.loadImage(header)

                    // Every status sets a background, so a recycled row never keeps the previous
                    // one.
                    when (bean.status) {
                        1 -> nickname.setBackgroundResource(R.drawable.identity_icon_bg)
                        2 -> nickname.setBackgroundResource(R.drawable.identity_icon_bg2)
                        else -> nickname.setBackgroundResource(R.drawable.identity_icon)
                    }

                    count.text = name

                    // Today shows the time, this year the day, older dates the day and year
                    val now = Calendar.getInstance()
                    val calendar = Calendar.getInstance()
                    calendar.timeInMillis = bean.time
                    // Output is HH:mm for today, dd/MM for earlier this year, dd/MM/yyyy for past
                    // years.
                    val dateFormat: DateFormat = SimpleDateFormat("dd/MM", Locale.getDefault())
                    val timeFormat: DateFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
                    // Day comparison uses the default time zone of both Calendar instances.
                    content.text = if (now.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)
                        && now.get(Calendar.MONTH) == calendar.get(Calendar.MONTH)
                        && now.get(Calendar.DAY_OF_MONTH) == calendar.get(Calendar.DAY_OF_MONTH)
                    ) {
                        timeFormat.format(calendar.time)
                    } else if (now.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)) {
                        dateFormat.format(calendar.time)
                    } else {
                        dateFormat.format(calendar.time) + "/" + calendar.get(Calendar.YEAR)
                    }

                    subtitle.apply {
                        // Preview text chosen by the type of the last message
                        when (bean.lastMessageType) {
                            // Types not listed leave subtitle text unchanged.
                            IMMessageType.TEXT -> text = bean.lastMessage
                            IMMessageType.IMAGE -> text = getContext().getString(2131951930)
                            IMMessageType.GIFT -> text = getContext().getString(2131951931)
                            IMMessageType.AUDIO -> text = getContext().getString(2131951934)
                            IMMessageType.PAY_IM_IMAGE, IMMessageType.PAY_IM_VIDEO -> text = getContext().getString(2131951928)
                            IMMessageType.SYSTEM -> text = getContext().getString(2131951833)
                            IMMessageType.CALL_REJECT, IMMessageType.CALL_CANCEL, IMMessageType.CALL_CONNECT -> text = getContext().getString(2131951929)
                            else -> {}
                        }
                    }

                    // Zero or negative counts hide the badge; any positive count shows it as a
                    // number.
                    if (bean.unreadMessageCount <= 0) {
                        time.setVisibleOrGone(false)
                    } else {
                        time.setVisibleOrGone(true)
                        time.text = bean.unreadMessageCount.toString()
                    }

                    // Both branches set a color, so a recycled row never keeps a stale one.
                    if (bean.lastMessageType == IMMessageType.AUDIO) {
                        subtitle.setTextColor(ContextCompat.getColor(getContext(), R.color.userCardBlue))
                    } else {
                        subtitle.setTextColor(ContextCompat.getColor(getContext(), R.color.messageTextGray))
                    }
                }
            }
        }

    }

    fun getContext(): Context {
        return this.context
    }
}
