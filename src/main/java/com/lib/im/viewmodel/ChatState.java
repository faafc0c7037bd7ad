/*
 * Empty abstract base for chat view states, such as ErrorChatState.
 */
package com.lib.im.viewmodel;

public abstract class ChatState {
}
