package com.lib.common.component

import android.app.Activity

/**
 * A [BaseDialog] shown over an activity, which it keeps as [activity].
 */
open class ActivityDialog(val activity: Activity) : BaseDialog(activity)
