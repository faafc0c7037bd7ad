/*
 * Opened when the user taps a push notification. It copies the extras from PushManager into
 * AnalyticsTracker, forwards the same extras to MainActivity and closes itself. The extra keys
 * must match those set in PushManager.sendNotification exactly, or the values fall back to their
 * defaults.
 */
package com.lib.main.push

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.lib.common.utils.AnalyticsTracker
import com.lib.main.MainActivity

class TrampolineActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra falls back to 0, false or "", the same defaults showPush uses. A tap
        // with missing extras therefore looks like a push with empty data.
        val actionType = intent?.getIntExtra("actionType", 0) ?: 0
        val senderUserId = intent?.getIntExtra("senderUserId", 0) ?: 0
        val id = intent?.getIntExtra("id", 0) ?: 0
        val push = intent?.getBooleanExtra("push", false) ?: false
        val msgType = intent?.getIntExtra("msgType", 0) ?: 0
        val anchorType = intent?.getStringExtra("anchorType") ?: ""
        val realAnchorId = intent?.getIntExtra("realAnchorId", 0) ?: 0

        // The tracker is filled before MainActivity starts, so the values are already set when it
        // opens. isFromPush and pushPending both take the push flag.
        AnalyticsTracker.senderUserId = senderUserId
        AnalyticsTracker.pushId = id
        AnalyticsTracker.isFromPush = push
        AnalyticsTracker.anchorType = anchorType
        AnalyticsTracker.msgType = msgType
        AnalyticsTracker.realAnchorId = realAnchorId
        AnalyticsTracker.pushPending = push

        val mainIntent =
            Intent(this, MainActivity::class.java).apply {
                putExtra("actionType", actionType)
                putExtra("senderUserId", senderUserId)
                putExtra("id", id)
                putExtra("push", push)
                putExtra("msgType", msgType)
                putExtra("anchorType", anchorType)
                putExtra("realAnchorId", realAnchorId)
            }
        startActivity(mainIntent)
        // Finishing here keeps this activity out of the back stack, so pressing back in
        // MainActivity does not return to it.
        finish()
    }
}
