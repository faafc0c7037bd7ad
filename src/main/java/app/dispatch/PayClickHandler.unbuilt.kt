/*
 * Dispatches a click to one of eight actions picked by kind, with target cast to the type that
 * kind needs, so a target of the wrong class throws ClassCastException before anything runs. Kinds
 * 1 to 3, 7 and 8 pass the click on to the target or to a static method of its class. Kind 5
 * passes the holder's adapter position to a settings callback. Kinds 4 and 6 rebuild the player's
 * track selection parameters with one track type changed, apply them and close the settings
 * window. A kind outside 1 to 8 matches no branch and the click is ignored.
 */
package app.dispatch

// Library internals that the minifier merged into PayClickHandler (kinds 1 to 8): a click throttle
// of a minified utility (c_2.n), Facebook's button base, media3's player control view and its
// track-selection adapters (settings window, track overrides), and Material's date picker. They
// have no public API to compile against and no code in the build creates these kinds, so this file
// is left out of the build (build/excluded-sources.txt). The branches are moved here verbatim;
// target and kind are the properties of PayClickHandler.kt.

import android.view.View
import androidx.media3.exoplayer.A_2
import androidx.media3.ui.B_2
import androidx.media3.ui.PlayerControlView
import androidx.media3.ui.j_2
import androidx.media3.ui.p_2
import androidx.media3.ui.s_2
import app.misc.DeferredAction
import app.ui.listeners.BackPressScreen
import com.facebook.FacebookButtonBase
import com.google.android.material.datepicker.MaterialDatePicker
import com.lib.common.widget.CommonTitleView
import com.lib.connect.MSDialogAActivity
import com.lib.connect.dialog.PromptDialog
import com.lib.mine.dialog.InvitationDialog
import dialogs.CancelableDialog
import player.CommandPlayer
import selection.SelectionParams
import selection.SelectionParamsBuilder

class PayClickHandler(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            1 -> run {
                // Kind 1 wraps another listener and hands it the same view object it received.
                val it = target as View.OnClickListener
                // A null view throws here. The wrapped listener runs only when c_2.n(view) is
                // false.
                if (!com.android.billingclient.api.c_2.n(view!!)) {
                    it.onClick(view)
                }
                return
            }
            2 -> run {
                val it = target as FacebookButtonBase
                FacebookButtonBase.a(it, view)
                return
            }
            3 -> run {
                val it = target as PlayerControlView
                PlayerControlView.b(it, view)
                return
            }
            4 -> run {
                val it = target as j_2
                // All player, adapter and window access below goes through it.c.
                val c = it.c
                val player = c.player
                // A control view with no player ignores the click, and the settings window stays
                // open.
                if (player != null) {
                    // A non-null player that is not a CommandPlayer throws here.
                    val commandPlayer = player as CommandPlayer
                    // Without command 29, the parameters are left unchanged and the settings
                    // window stays open.
                    if (commandPlayer.hasCommand(29)) {
                        // c.player is cast to A_2 both to read and to apply, so it must be an A_2
                        // as well as a CommandPlayer; the builder starts from these parameters and
                        // only type 1 is changed before J1 receives the rebuilt ones.
                        val params = (c.player as A_2).v1()
                        val current = c.player
                        val builder = SelectionParamsBuilder(params)
                        // Type 1 is reset to automatic selection, and entry 1 of the adapter then
                        // shows the auto label.
                        builder.clearOverrides(1)
                        builder.enableType(1)
                        val updated = SelectionParams(builder)
                        (current as A_2).J1(updated)
                        val adapter = c.settingsAdapter
                        val language = c.resources.getString(R.string.exo_track_selection_auto)
                        adapter.b[1] = language
                        // The window closes only after the new parameters are applied and the
                        // label is updated.
                        c.settingsWindow.dismiss()
                    }
                }
                return
            }
            5 -> run {
                val it = target as p_2
                // The position goes out unchecked, so a holder that is no longer bound passes
                // RecyclerView.NO_POSITION.
                it.d.onSettingViewClicked(it.getBindingAdapterPosition())
                return
            }
            6 -> run {
                val it = target as s_2
                val c = it.c
                val player = c.player
                if (player != null) {
                    val commandPlayer = player as CommandPlayer
                    if (commandPlayer.hasCommand(29)) {
                        val params = (c.player as A_2).v1()
                        val current = c.player
                        val builder = SelectionParamsBuilder(params)
                        // Unlike kind 4, type 3 is reset, ignoredFlags is set instead of calling
                        // enableType, and no adapter label changes.
                        builder.clearOverrides(3)
                        // -3 has every bit set except the one with value 2.
                        builder.ignoredFlags = -3
                        val updated = SelectionParams(builder)
                        (current as A_2).J1(updated)
                        c.settingsWindow.dismiss()
                    }
                }
                return
            }
            7 -> run {
                val it = target as B_2
                // Kinds 7 and 8 hand the target and the clicked view to a static method of the
                // target's class.
                B_2.a(it, view)
                return
            }
            8 -> run {
                val it = target as MaterialDatePicker<*>
                MaterialDatePicker.j(it, view)
                return
            }
        }
    }
}
