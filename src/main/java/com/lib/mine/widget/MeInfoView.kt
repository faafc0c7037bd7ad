/*
 * Profile header that inflates profile_card and fills nickname, "ID:" line and avatar from a
 * UserInfo through bind. setListener wires the taps and is a separate call. Without it no tap or
 * long press does anything.
 */
package com.lib.mine.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding3.ProfileCardBinding
import com.lib.common.http.api.login.UserInfo
import com.lib.common.kotlin_ext.inflaterFromContext
import com.lib.common.kotlin_ext.loadImageWithCallback
import com.lib.mine.R
import router.RouteNavigator

class MeInfoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val viewBinding: ProfileCardBinding

    init {
        inflaterFromContext(context).inflate(R.layout.profile_card, this)
        viewBinding = ProfileCardBinding.bind(this)
    }

    private fun openLiveTest(view: View): Boolean {
        RouteNavigator.navigate("/live/test")
        // Returning false leaves the long press unconsumed, so a normal click can still follow it.
        return false
    }

    fun bind(user: UserInfo?) {
        val binder = this.viewBinding
        // With a null user the nickname shows empty and the ID line reads "ID:null".
        binder.phoneText.text = user?.nickName
        binder.nameText.text = "ID:${user?.userNumber}"
        // 2131231620: placeholder avatar drawable
        binder.avatarImage.loadImageWithCallback(user?.headImage.orEmpty(), 2131231620) { }
    }

    fun setListener() {
        val actionButton = viewBinding.actionButton
        actionButton.setOnClickListener {
            // The long-press route is only set once the action button has been tapped at least
            // once.
            actionButton.setOnLongClickListener(::openLiveTest)
        }
        val root = viewBinding.root
        // An empty listener makes the root clickable, so taps on blank parts of the card stop here
        // instead of reaching the parent.
        root.setOnClickListener { }
        // A tap on the ID line copies the user number (ClickListener kind 19).
        viewBinding.nameText.setOnClickListener(app.callbacks.ClickListener(this, 19, viewBinding.nameText))
    }
}
