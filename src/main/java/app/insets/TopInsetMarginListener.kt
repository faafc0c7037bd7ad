/*
 * Applies one Int offset through four callback interfaces, and each one casts target to the type
 * it needs. call needs a RongCoreClientImpl, onApplyWindowInsets a View, perform a
 * SideSheetBehavior, and invoke an X_2 or A_2 chosen by mode. Using an entry point whose target
 * type does not match throws ClassCastException. As an inset listener it sets the top margin of
 * the view being laid out from the top inset plus offset.
 */
package app.insets

import accessibility.PredicateWrapper
import accessibility.ViewCommand
import android.content.res.Configuration
import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.media3.common.I_2
import androidx.media3.exoplayer.X_2
import com.google.android.material.sidesheet.SideSheetBehavior
import events.ObjectConsumer
import io.rong.common.utils.function.Action0
import io.rong.imlib.RongCoreClientImpl

class TopInsetMarginListener(private val offset: Int, private val mode: Int, private val target: Any) : OnApplyWindowInsetsListener, ObjectConsumer, ViewCommand, Action0 {

    override fun call() {
        RongCoreClientImpl.d(target as RongCoreClientImpl, offset)
    }

    override fun invoke(o: Any?) {
        val i = o as I_2
        when (mode) {
            // Mode 1 passes only offset to the consumed I_2; any other mode also passes target,
            // cast to A_2.
            1 -> { val state = (target as X_2).a; i.s(offset) }
            else -> i.z(target as androidx.media3.common.A_2, offset)
        }
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // Orientation is read from target's resources, not from the view whose margins are
        // changed, so target must be a View even here.
        val orientation = (target as View).resources.configuration.orientation
        val islandscape = orientation == Configuration.ORIENTATION_LANDSCAPE
        val gValue = insets.mImpl.g(7)
        // The top system inset is ignored in landscape; the offset always applies
        val topInset = if (islandscape) 0 else gValue.top
        val lp = view.layoutParams as ViewGroup.MarginLayoutParams
        val left = lp.leftMargin
        val right = lp.rightMargin
        val bottom = lp.bottomMargin
        // Example: in portrait, with a top inset of 63 and an offset of 16, the top margin becomes
        // 79; in landscape it becomes 16. Left, right and bottom margins are kept.
        lp.setMargins(left, topInset + offset, right, bottom)
        view.layoutParams = lp
        return insets
    }

    override fun perform(view: View, o: PredicateWrapper): Boolean {
        // Forwards the view and offset to the behavior and returns its result unchanged.
        return SideSheetBehavior.a(target as SideSheetBehavior, view, offset)
    }
}
