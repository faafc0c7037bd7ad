/*
 * Declares the RecyclerView holders for chat, conversation and list rows. Each holder wraps
 * exactly one view binding and passes that binding's root to the base ViewHolder. A holder keeps
 * no state beyond its binding, so the code that creates one inflates the binding, wraps it here,
 * and later reaches the row's views through the binding when it fills in a message or item.
 * Because every row kind is its own class, holders can be told apart by type even where two share
 * a binding class.
 */
package chat

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.AvatarBinding
import app.ui.binding.AvatarPickBinding
import app.ui.binding.ConversationItemBinding
import app.ui.binding.ConversationMessageBinding
import app.ui.binding.SearchBarItemBinding
import app.ui.binding.TitleBinding
import app.ui.binding.UserCardBinding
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

// The row holders the chat and IM list delegates create, one per view type; each keeps its binding.

class FollowNoticeViewHolder(val binding: SingleTextBinding) : RecyclerView.ViewHolder(binding.root)

/**
 * The root handed to ViewHolder is the row that RecyclerView measures and recycles. The other
 * views of the row stay reachable only through binding.
 */
class LeftTextViewHolder(val binding: EditInputBinding) : RecyclerView.ViewHolder(binding.root)

class LeftTextAltViewHolder(val binding: EditAvatarBinding) : RecyclerView.ViewHolder(binding.root)

class LeftAvatarViewHolder(val binding: AvatarBinding) : RecyclerView.ViewHolder(binding.root)

class LeftGiftViewHolder(val binding: EditImageBinding) : RecyclerView.ViewHolder(binding.root)

class LeftImageViewHolder(val binding: RoundedAvatarBinding) : RecyclerView.ViewHolder(binding.root)

class LeftPayViewHolder(val binding: ImageItemBinding) : RecyclerView.ViewHolder(binding.root)

class LeftLinkViewHolder(val binding: PhotoEditBinding) : RecyclerView.ViewHolder(binding.root)

/**
 * Built the same way as the left-side holders. Only the class and its binding type differ.
 */
class RightTextViewHolder(val binding: PhotoPickBinding) : RecyclerView.ViewHolder(binding.root)

class RightTextAltViewHolder(val binding: PhotoPreviewBinding) : RecyclerView.ViewHolder(binding.root)

class RightGiftViewHolder(val binding: ChatInputBinding) : RecyclerView.ViewHolder(binding.root)

class RightImageViewHolder(val binding: AvatarItemBinding) : RecyclerView.ViewHolder(binding.root)

class SystemTextViewHolder(val binding: NoticeBinding) : RecyclerView.ViewHolder(binding.root)

class TimeViewHolder(val binding: TipBinding) : RecyclerView.ViewHolder(binding.root)

/**
 * Uses the same binding class as FollowListViewHolder. Being a separate class, it can still be
 * distinguished with a type check.
 */
class VideoHistoryViewHolder(val binding: ProfileItemBinding) : RecyclerView.ViewHolder(binding.root)

class FollowListViewHolder(val binding: ProfileItemBinding) : RecyclerView.ViewHolder(binding.root)

// TextMessageDelegate
class TextMessageHolder(val binding: SearchBarItemBinding) : RecyclerView.ViewHolder(binding.root)

// MessageDelegate
class ConversationHolder(val binding: ConversationItemBinding) : RecyclerView.ViewHolder(binding.root)

/**
 * Like every holder here, binding is a val, so a holder keeps the binding it was created with for
 * its whole life.
 */
class ChatHolder(val binding: ConversationMessageBinding) : RecyclerView.ViewHolder(binding.root)

class ItemSpacingHolder(val binding: TitleBinding) : RecyclerView.ViewHolder(binding.root)

// ChatListDelegate
class RightTextHolder(val binding: AvatarPickBinding) : RecyclerView.ViewHolder(binding.root)

/**
 * Holds only its binding. Any position or data state lives with whatever binds the row.
 */
class ChatListHolder(val binding: UserCardBinding) : RecyclerView.ViewHolder(binding.root)
