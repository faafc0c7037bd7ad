package com.lib.im.viewmodel

/** Sent to the chat screen when the user sends a message (ImChatViewModel.uiEventsFlow). */
object ImChatEvent : ChatViewEvent()
