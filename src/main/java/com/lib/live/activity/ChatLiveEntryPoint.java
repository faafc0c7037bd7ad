/*
 * Empty marker interface that the owner's component object is cast to before injection.
 */
package com.lib.live.activity;

public interface ChatLiveEntryPoint {
}
