/*
 * Gives CallCountdownListener the views of the call layouts as extension properties on the
 * bindings. clContent returns the binding's own field; every other property looks its view up by
 * id on each read.
 */
package com.lib.live.activity

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding2.LiveRoomBinding
import app.binding2.ProfileHeaderBinding
import com.lib.live.R

/*
 * The call screen's low-coin views that CallCountdownListener reads, under its names: the
 * countdown shown when the coins run short (live_room's cl_not_enough with countdown_text) and the
 * retain header (the live_bottom_bar include: its content, countdown, "continue" and "give up").
 */

val LiveRoomBinding.clNotEnough: View get() = root.findViewById(R.id.cl_not_enough)

/**
 * findViewById runs on every read, and the non-null type makes the getter throw if the id is
 * missing from the layout.
 */
val LiveRoomBinding.countdownText: TextView get() = root.findViewById(R.id.countdown_text)

val ProfileHeaderBinding.clContent: ConstraintLayout get() = contentLayout

val ProfileHeaderBinding.tagText: TextView get() = root.findViewById(R.id.tag_text)

val ProfileHeaderBinding.infoLayout: View get() = root.findViewById(R.id.info_layout)

val ProfileHeaderBinding.secondDivider: TextView get() = root.findViewById(R.id.second_divider)
