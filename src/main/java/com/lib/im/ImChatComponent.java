/*
 * Marker interface for the chat activity's generated component; ActivityInjector casts to it
 * before its null check.
 */
package com.lib.im;

public interface ImChatComponent {
}
