/*
 * Wraps an inflated pay method layout, handing its mapped views to ListPageBinding and giving the
 * root view a rounded clip on the first bind. The secondary constructor maps 19 view slots using
 * the sViewsWithIds table. The primary constructor then passes chosen slots to the parent and
 * keeps slot 1 as the root. No observable fields are watched, so the only dirty bit ever set is
 * 0x2, set by the invalidateAll call at the end of init.
 */
package app.ui.binding3

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.lib.common.component.StatusView
import com.lib.common.widget.CommonTitleView
import com.lib.mine.widget.PayMethodView
import outline.RoundedOutlineProvider as RoundOutlineProvider

/**
 * Each index must match the sViewsWithIds table; for example, slot 18 is passed as the
 * RecyclerView and slot 9 as the PayMethodView.
 */
class PayMethodBinding private constructor(
    view: View,
    os: Array<out Any?>
) : ListPageBinding(
    null,
    view,
    os[10] as ConstraintLayout,
    os[15] as LinearLayoutCompat,
    os[18] as RecyclerView,
    os[4] as TextView,
    os[7] as TextView,
    os[13] as AppCompatTextView,
    os[14] as AppCompatTextView,
    os[12] as AppCompatTextView,
    os[16] as AppCompatTextView,
    os[2] as CommonTitleView,
    os[9] as PayMethodView
) {

    /**
     * 19 is the slot count: slots 0 and 1 are read below as the two container views, and slots 2
     * to 18 come from sViewsWithIds.
     */
    constructor(view: View) : this(view, androidx.databinding.ViewDataBinding.mapBindings(null, view, 19, null, sViewsWithIds))

    @JvmField
    var mDirtyFlags: Long = -0x1L

    @JvmField
    val mRootView: LinearLayoutCompat

    init {
        // The other mapped views are only type-checked here.
        os[8] as ImageView?
        os[11] as AppCompatImageView?
        os[6] as TextView?
        os[17] as AppCompatTextView?
        os[5] as AppCompatImageView?
        os[3] as StatusView?

        mRootView = os.get(1) as LinearLayoutCompat

        val layout: ConstraintLayout = os.get(0) as ConstraintLayout
        // Both containers have their tags cleared once they have been read from the slot array.
        layout.setTag(null)

        mRootView.setTag(null)

        setRootTag(view)
        // This must come after mRootView is assigned, because the bind it requests sets the clip
        // on that view.
        invalidateAll()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L
        }
        requestRebind()
    }

    /**
     * With no observable fields registered, every field change is reported as no change.
     */
    override fun onFieldChange(localFieldId: Int, newValue: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun executeBindings() {
        val dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }

        // Only a pass that carries bit 0x2 sets the outline, so later binds with other bits leave
        // it as it is.
        if ((dirtyFlags and 0x2L) != 0L) {
            // Clips the root view to its outline provider's shape.
            mRootView.setClipToOutline(true)
            // The radius passed in is 20dp converted to pixels.
            mRootView.setOutlineProvider(RoundOutlineProvider(com.blankj.utilcode.util.SizeUtils.dp2px(20f), 1))
        }
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // The page sets its view model through setViewModel; no variable id is known here.
        return false
    }

    companion object {

        @JvmField
        val sViewsWithIds = SparseIntArray()

        /**
         * Maps 17 view ids to slots 2 through 18 of the array read by the primary constructor.
         */
        init {
            sViewsWithIds.put(2131363175, 2)
            sViewsWithIds.put(2131363304, 3)
            sViewsWithIds.put(2131362828, 4)
            sViewsWithIds.put(2131363176, 5)
            sViewsWithIds.put(2131362845, 6)
            sViewsWithIds.put(2131362844, 7)
            sViewsWithIds.put(2131362276, 8)
            sViewsWithIds.put(2131363269, 9)
            sViewsWithIds.put(2131361972, 10)
            sViewsWithIds.put(2131362387, 11)
            sViewsWithIds.put(2131363066, 12)
            sViewsWithIds.put(2131363064, 13)
            sViewsWithIds.put(2131363065, 14)
            sViewsWithIds.put(2131362427, 15)
            sViewsWithIds.put(2131363067, 16)
            sViewsWithIds.put(2131363074, 17)
            sViewsWithIds.put(2131362633, 18)
        }
    }
}
