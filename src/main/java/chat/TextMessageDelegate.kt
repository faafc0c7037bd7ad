/*
 * Binds a text message row: the current user's avatar, the message text, and a sending spinner
 * plus a status label derived from the message status. Null items bind nothing.
 */
package chat

import com.chad.library.adapter4.BaseMultiItemAdapter
import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.common.utils.setVisibleOrGone
import app.ui.binding.SearchBarItemBinding
import com.lib.common.kotlin_ext.loadImage
import com.lib.common.rong.message.ConversionMessage
import com.lib.common.rong.message.HistoryModelType
import com.lib.common.rong.message.MessageStatus
import com.lib.common.rong.message.SimpleText
import com.lib.common.utils.UserSession
import java.util.regex.Pattern
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import com.lib.im.R

class TextMessageDelegate<T> : BaseMultiItemAdapter.OnMultiItemAdapterListener<T, RecyclerView.ViewHolder> {
    override fun onCreate(context: Context, parent: ViewGroup, itemViewType: Int): RecyclerView.ViewHolder {
        val inflate = SearchBarItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return TextMessageHolder(inflate)
    }

    override fun onBind(holder: RecyclerView.ViewHolder, position: Int, item: T?) {
        holder as TextMessageHolder
        item?.let {
            val item = item as ConversionMessage<*>
            val context = holder.binding.root.context
            with(holder.binding) {
                avatarImage.loadImage(UserSession.getHeadImage())
                inputField.apply {
                    val text = when (val msData = item.data) {
                        is SimpleText -> {
                            // Text containing something shaped like a tag, such as "<b>hi</b>", is
                            // rendered as HTML with flag 0 (legacy mode). Plain text such as "2 <
                            // 3" has no '>' after the '<', so it stays literal.
                            if (Pattern.compile("<([^>]*)>").matcher(msData.text).find()) {
                                HtmlCompat.fromHtml(msData.text, 0)
                            } else {
                                msData.text
                            }
                        }

                        else -> "undefined type"
                    }
                    setText(text)
                }

                // An unmapped messageStatus falls back to REND, so such a row gets the REND label.
                val status = MessageStatus.get(item.messageStatus) ?: MessageStatus.REND

                // Spinner only while sending; the status label only for conversation content
                val showLoading = status == MessageStatus.SENDING
                // The label shows for REND, SEND and FAILED only when the item is conversation
                // content; SENDING and every other status hide it.
                val showReadStatus = when (status) {
                    MessageStatus.REND, MessageStatus.SEND, MessageStatus.FAILED ->
                        item.historyModelType == HistoryModelType.ConversionMessageContent.value

                    else -> false
                }

                var drawableId = 0
                var resId = 0
                var color = 0

                // REND gets a tinted text label and no icon. FAILED gets only the ic_speed_up
                // icon. Every other status, SEND included, gets only ic_b_info.
                when (status) {
                    MessageStatus.REND -> {
                        resId = R.string.logo_fail
                        color = R.color.userCardBlue
                    }

                    MessageStatus.FAILED -> drawableId = R.drawable.ic_speed_up

                    else -> drawableId = R.drawable.ic_b_info
                }

                progressBar.setVisibleOrGone(showLoading)
                titleView.apply {
                    setVisibleOrGone(showReadStatus)
                    // Zero means none: drawable id 0 removes the icon, resId 0 sets empty text,
                    // and color 0 becomes a transparent tint. This way, values from a previously
                    // bound row are always overwritten.
                    setCompoundDrawablesWithIntrinsicBounds(drawableId, 0, 0, 0)
                    setText(
                        if (resId != 0) {
                            context.getString(resId)
                        } else {
                            ""
                        }
                    )
                    backgroundTintList = if (color == 0) {
                        ColorStateList.valueOf(0)
                    } else {
                        ContextCompat.getColorStateList(context, color)
                    }
                }

            }
        }
    }
}
