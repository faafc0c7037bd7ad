/*
 * Fills the three text views of a coin-record row from the coinRecord field. invalidateAll marks
 * the binding dirty and requests a rebind. executeBindings takes and clears the dirty flags under
 * a lock, then formats the time, the title and a signed value. The class accepts no variables
 * through setVariable and reacts to no field changes, so the record reaches the views only through
 * the field followed by invalidateAll.
 */
package app.ui.binding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.lib.common.http.api.user.UserCoinRecord;

import app.adapter.AppUtils;

public final class CoinRecordBindingImpl extends CoinRecordBinding2  {

    /**
     * Static map from view id to binding slot index, filled once when the class loads. It
     * registers one id at slot 4.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(2131362275, 4);
    }
    /**
     * Bit set of pending changes. A value of 0 means the views are up to date. Any bit in the 0x3
     * mask makes executeBindings rewrite all three texts.
     */
    public long dirtyFlags;

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 0x2, which falls inside the 0x3 mask checked in executeBindings, so the
                // next pass refreshes every text.
                dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int changeId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and reset as one atomic step. If an invalidateAll runs after the
        // copy, it sets the flags again and triggers another pass, so no change is lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String stringTime = null;
        CharSequence spannableStringTitle = null;
        String stringValue = null;
        UserCoinRecord coinRecord = this.coinRecord;

        if ((dirtyFlags & 0x3L) != 0) {
            int coinRecordValue = 0;
            // A null record leaves time and title null and the value at 0, so the value text
            // becomes "+0".
            if (coinRecord != null) {
                stringTime = coinRecord.time();
                spannableStringTitle = coinRecord.spanTitle();
                coinRecordValue = coinRecord.getValue();
            }
            boolean coinRecordValueNotNegative = coinRecordValue >= 0;
            if ((dirtyFlags & 0x3L) != 0) {
                if (coinRecordValueNotNegative) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            // Zero and positive values get a leading plus sign, and negative values keep their own
            // minus sign. For example, 5 becomes "+5", 0 becomes "+0", and -3 becomes "-3".
            stringValue = (coinRecordValueNotNegative ? "+" : "") + coinRecordValue;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            AppUtils.setTextIfChanged(this.valueText, stringValue);
            AppUtils.setTextIfChanged(this.timeText, stringTime);
            AppUtils.setTextIfChanged(this.titleText, spannableStringTitle);
        }
    }

    public CoinRecordBindingImpl(Object _bindingComponent, View _root, AppCompatTextView valueText, AppCompatTextView timeText, AppCompatTextView titleText) {
        super(_bindingComponent, _root,  valueText, timeText, titleText);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Always returns false, which tells the caller that no variable id is recognised by this
        // binding.
        return false;
    }

    /** Maps the views of a root inflated from this layout into the slots the mapper reads. */
    public static Object[] mapBindings(View root, int count, SparseIntArray viewsWithIds) {
        return mapBindings(null, root, count, null, viewsWithIds);
    }
}
