package adapter

import com.chad.library.adapter4.BaseMultiItemAdapter

/**
 * Adapter of the chat screen's message list: one row per ConversionMessage; the chat screen
 * registers a delegate per view type and the view type listener that picks it.
 */
class ChatMessageAdapter : BaseMultiItemAdapter<Any>()
