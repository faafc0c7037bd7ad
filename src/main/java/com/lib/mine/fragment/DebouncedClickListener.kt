/*
 * Debounces clicks and runs the action picked by kind. Kind 0 submits a ReportFragment's report.
 * Kind 1 either warns a MeFragment user that an invite code is already bound, or clears the
 * pending code and opens InvitationDialog. Any other kind sends an UpdateAgeFragment's chosen
 * birthday. Each branch reads the view's tagTimestamp and writes the accept time back to it, so
 * the 500 ms window is kept per view. Kind must match the type of other, or that branch's cast
 * throws ClassCastException.
 */
package com.lib.mine.fragment

import com.lib.common.kotlin_ext.tagTimestamp
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.widget.Checkable
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope

import com.blankj.utilcode.util.ActivityUtils
import com.lib.common.component.BaseFragment
import com.lib.mine.dialog.InvitationDialog
import com.lib.mine.widget.MeAboutView

import tasks.ActivityTask
import kotlinx.coroutines.launch
import util.DimenUtils

// Handles a click only when more than 500 ms have passed for the view, or when the view is checkable
class DebouncedClickListener(val view: View, val other: BaseFragment, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when(kind) {
            0 -> {
                // uptimeMillis is monotonic, so a wall-clock change cannot open or close the
                // window. For example, if the last click was accepted at 1000, a tap at 1400 gives
                // 400 and is ignored, while a tap at 1600 gives 600 and is accepted and stored.
                val now = SystemClock.uptimeMillis()
                val last = view
                if ((now - last.tagTimestamp) > 500L || last is Checkable) {
                    last.tagTimestamp = now
                    val view = view as TextView
                    val other = other as ReportFragment
                    // Runs submitReport in the fragment's lifecycleScope, so the coroutine is
                    // cancelled when the fragment is destroyed.
                    other.lifecycleScope.launch {
                        other.submitReport()
                    }
                }
            }
            1 -> {
                val now = SystemClock.uptimeMillis()
                val current = view
                when {
                    (now - current.tagTimestamp) > 500L || current is Checkable -> {
                        current.tagTimestamp = now
                        val view = view as MeAboutView
                        val other = other as MeFragment
                        if (other.commonViewModel.inviteBound.value) {
                            DimenUtils.showToast(other.getContext(), "You have submitted the code")
                        } else {
                            val viewModel = other.commonViewModel
                            // Resets inviteCode to the empty string, retrying the compare-and-set
                            // whenever another write lands between the read and the swap.
                            do {
                                val flow = viewModel.inviteCode
                                val code = flow.value
                            } while (!flow.compareAndSet(code, ""))
                            val current = ActivityUtils.getTopActivity()
                            // With no top activity, or one that is not a FragmentActivity, the
                            // dialog is simply not shown.
                            if (current != null && current is FragmentActivity) {
                                val fragmentManager = current.supportFragmentManager
                                val transaction = fragmentManager.beginTransaction()
                                val bundle = Bundle()
                                val fragment: Fragment = InvitationDialog()
                                fragment.arguments = bundle
                                transaction.add(fragment, fragment.toString())
                                // commitAllowingStateLoss does not throw when the activity has
                                // already saved its state.
                                transaction.commitAllowingStateLoss()
                            }
                        }
                    }
                }
            }
            else -> {
                val now = SystemClock.uptimeMillis()
                val current = view
                when {
                    (now - current.tagTimestamp) > 500L || current is Checkable -> {
                        current.tagTimestamp = now
                        val view = view as TextView
                        val other = other as UpdateAgeFragment
                        val birthday = other.birthday
                        if (birthday != null) {
                            // Fields are joined without zero padding, so year 2000, month 3, day 7
                            // gives "2000-3-7". With no birthday chosen, nothing is sent.
                            other.viewModel.updateAge("${birthday.year}-${birthday.month}-${birthday.day}", ActivityTask(other, 29))
                        }
                    }
                }
            }
        }
    }
}
