package quickmode

import com.lib.live.activity.QuickModeActivity

/** Holds the quick-mode screen [activity] for the work done on its behalf. */
class QuickModeController(val activity: QuickModeActivity)
