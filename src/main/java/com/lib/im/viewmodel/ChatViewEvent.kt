package com.lib.im.viewmodel

/** The chat screen's one-off ui events (ImChatViewModel.uiEventsFlow, ChatStateCollector kind 2). */
abstract class ChatViewEvent : ViewEvent()

/** Sending failed for want of coins: the chat screen shows its lazyTitle dialog. */
object EmptyState : ChatViewEvent()
