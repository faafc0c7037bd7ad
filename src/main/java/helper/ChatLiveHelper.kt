package helper

import com.lib.live.activity.ChatLiveActivity

/** Holds the call screen [activity] for the work done on its behalf. */
class ChatLiveHelper(val activity: ChatLiveActivity)
