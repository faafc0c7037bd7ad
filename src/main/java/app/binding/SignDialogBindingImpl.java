/*
 * Keeps the sign-in dialog's views in step with its bound SignData and MemberSignDialog through a
 * dirty-bit mask. setVariable stores a variable, sets its bit and requests a rebind.
 * executeBindings then snapshots and clears the mask, derives values only for the dirty groups,
 * writes them, and runs each included binding's own pending work. Included bindings report changes
 * through onFieldChange, which sets one low bit per child. hasPendingBindings and invalidateAll
 * cover this binding and all ten children together. After construction, every read and write of
 * the mask happens in a block synchronized on this object.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.lib.common.http.api.sign.RewardData;
import com.lib.common.http.api.sign.SignData;
import com.lib.connect.dialog.MemberSignDialog;

import java.util.List;

import app.adapter.AppUtils;
import app.click.ActionClickListener;

public final class SignDialogBindingImpl extends SignDialogBinding {
    /**
     * Per-view tables of included layouts, indexed by the position of the containing view in the
     * views array; the static block fills only slots 1, 2 and 4.
     */
    public static final ViewDataBinding.IncludedLayouts bindings = new ViewDataBinding.IncludedLayouts(26);
    /**
     * Maps view ids to fixed positions 17 to 22 of the views array, for views found by id rather
     * than by binding tag.
     */
    public static final SparseIntArray viewsWithIds;
    /**
     * Pending work: bits 0x1 to 0x200 mark the ten children, 0x400 the data, 0x800 the dialog and
     * 0x1000 a full refresh. The constructor replaces the initial -1 through invalidateAll.
     */
    public long mDirtyFlags = -1L;
    public final TextView cumulativeText;
    public final LinearLayoutCompat lockLayout;
    /**
     * Passed with tvSignIn to b_2.F in executeBindings whenever the 0x1000 bit is set.
     */
    public final ActionClickListener actionClickListener;

    static {
        String[] signItemNames = {"dialog_member_sign_item", "dialog_member_sign_item", "dialog_member_sign_item",
                "dialog_member_sign_item"};
        // Includes inside view 1 land at views 7 to 10, which the constructor passes as itemTask0
        // to itemTask3.
        int[] signItemIndexes = {7, 8, 9, 10};
        int[] signItemLayouts = {2131558523, 2131558523, 2131558523, 2131558523};
        String[][] layouts = (String[][]) bindings.layouts;
        layouts[1] = signItemNames;
        int[][] indexes = (int[][]) bindings.indexes;
        indexes[1] = signItemIndexes;
        int[][] layoutIds = (int[][]) bindings.layoutIds;
        layoutIds[1] = signItemLayouts;
        String[] moreSignItemNames = {"dialog_member_sign_item", "dialog_member_sign_item", "dialog_member_sign_item"};
        // Includes inside view 2 land at views 11 to 13, passed as itemTask4 to itemTask6.
        int[] moreSignItemIndexes = {11, 12, 13};
        int[] moreSignItemLayouts = {2131558523, 2131558523, 2131558523};
        layouts[2] = moreSignItemNames;
        indexes[2] = moreSignItemIndexes;
        layoutIds[2] = moreSignItemLayouts;
        String[] rewardItemNames = {"dialog_sign_reward_item", "dialog_sign_reward_item", "dialog_sign_reward_item"};
        // Reward includes inside view 4 land at views 14 to 16, passed as layourtRwd0 to
        // layourtRwd2.
        int[] rewardItemIndexes = {14, 15, 16};
        int[] rewardItemLayouts = {2131558535, 2131558535, 2131558535};
        layouts[4] = rewardItemNames;
        indexes[4] = rewardItemIndexes;
        layoutIds[4] = rewardItemLayouts;
        viewsWithIds = new SparseIntArray();
        // Positions 18 to 22 become progressBar, lottieView, tvUnlock, tvClose and tvOpenNotify in
        // the constructor's casts, so moving an entry here means moving the matching cast.
        viewsWithIds.put(2131361941, 17);
        viewsWithIds.put(2131362593, 18);
        viewsWithIds.put(2131362304, 19);
        viewsWithIds.put(2131363071, 20);
        viewsWithIds.put(2131363048, 21);
        viewsWithIds.put(2131363049, 22);
    }

    public SignDialogBindingImpl(View view) {
        // 23 is the length of the views array mapBindings fills. Positions 0 to 6 come from
        // binding tags, 7 to 16 from the include tables, and 17 to 22 from viewsWithIds.
        this(view, mapBindings(null, view, 23, bindings, viewsWithIds));
    }

    /**
     * Array positions must stay consistent with the static tables. For example, tvTotalReward is
     * views[17] and tvSignIn is views[5].
     */
    private SignDialogBindingImpl(View view, Object[] views) {
        super(null, view, (TextView) views[17], (SignTaskItemBinding) views[7], (SignTaskItemBinding) views[8],
                (SignTaskItemBinding) views[9], (RewardDataBinding) views[14], (SignTaskItemBinding) views[10],
                (SignTaskItemBinding) views[11], (RewardDataBinding) views[15], (SignTaskItemBinding) views[12],
                (SignTaskItemBinding) views[13], (RewardDataBinding) views[16], (LottieAnimationView) views[19],
                (ProgressBar) views[18], (AppCompatTextView) views[21], (AppCompatTextView) views[22],
                (AppCompatTextView) views[5], (AppCompatTextView) views[20]);
        // Each included binding points back to this one as its container.
        setContainedBinding(itemTask0);
        setContainedBinding(itemTask1);
        setContainedBinding(itemTask2);
        setContainedBinding(layourtRwd0);
        setContainedBinding(itemTask3);
        setContainedBinding(itemTask4);
        setContainedBinding(layourtRwd1);
        setContainedBinding(itemTask5);
        setContainedBinding(itemTask6);
        setContainedBinding(layourtRwd2);
        ((ConstraintLayout) views[0]).setTag(null);
        ((LinearLayout) views[1]).setTag(null);
        ((LinearLayout) views[2]).setTag(null);
        // Views 0 to 4 and 6 are cleared of the tag mapBindings used to find them. Views 3 and 6
        // are also kept as fields because executeBindings writes to them.
        this.cumulativeText = (TextView) views[3];
        this.cumulativeText.setTag(null);
        ((ConstraintLayout) views[4]).setTag(null);
        this.lockLayout = (LinearLayoutCompat) views[6];
        this.lockLayout.setTag(null);
        this.tvSignIn.setTag(null);
        // Tags the root with this binding so the library can find the binding again from the view.
        setRootTag(view);
        // 5 is the id this listener reports back to the binding when tvSignIn is clicked.
        this.actionClickListener = new ActionClickListener(this, 5);
        // Marks everything dirty, so the first executeBindings fills every view and installs the
        // click listener.
        invalidateAll();
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear the mask under the lock. A setVariable that lands after this sets
        // fresh bits, which the next pass handles instead of losing them.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Both variables are read once into locals, so this pass works on one pair even if
        // setVariable runs meanwhile.
        SignData signData = this.mData;
        MemberSignDialog memberSignDialog = this.mDialog;
        // 0x1400 is the data bit plus the full-refresh bit, so invalidateAll also runs this
        // branch. Example: after setVariable(2, data) the mask is 0x400; 0x400 & 0x1400 is nonzero
        // but 0x400 & 0x1800 is zero, so only the data views update.
        long dataDirty = 0x1400L & dirtyFlags;
        RewardData rwd0;
        RewardData rwd1;
        RewardData rwd2;
        RewardData task0;
        RewardData task1;
        RewardData task2;
        RewardData task3;
        RewardData task4;
        RewardData task5;
        RewardData task6;
        boolean clickable;
        boolean locked;
        if (dataDirty != 0L) {
            List<RewardData> rwdList;
            List<RewardData> taskList;
            Boolean lock;
            if (signData != null) {
                rwdList = signData.getRwdList();
                taskList = signData.getTaskList();
                lock = signData.isLock();
            } else {
                lock = null;
                rwdList = null;
                taskList = null;
            }
            // rwdList needs at least three entries and taskList at least seven, or get throws
            // IndexOutOfBoundsException. A null list leaves every matching entry null.
            if (rwdList != null) {
                rwd0 = rwdList.get(0);
                rwd1 = rwdList.get(1);
                rwd2 = rwdList.get(2);
            } else {
                rwd2 = null;
                rwd0 = null;
                rwd1 = null;
            }
            if (taskList != null) {
                task2 = taskList.get(2);
                task4 = taskList.get(4);
                task3 = taskList.get(3);
                task5 = taskList.get(5);
                task6 = taskList.get(6);
                task0 = taskList.get(0);
                task1 = taskList.get(1);
            } else {
                task3 = null;
                task5 = null;
                task1 = null;
                task4 = null;
                task6 = null;
                task2 = null;
                task0 = null;
            }
            // A null lock counts as unlocked, which leaves tvSignIn clickable.
            if (lock == null) {
                locked = false;
            } else {
                locked = lock;
            }
            // Example: isLock() returning true gives locked true and clickable false.
            clickable = !locked;
        } else {
            // These defaults never reach a view, since every use of them below is guarded by the
            // same dataDirty test.
            locked = false;
            task3 = null;
            task5 = null;
            task1 = null;
            task4 = null;
            rwd2 = null;
            task0 = null;
            task6 = null;
            task2 = null;
            rwd0 = null;
            rwd1 = null;
            clickable = false;
        }
        long dialogDirty = dirtyFlags & 0x1800L;
        String cumulativeLabel;
        if (dialogDirty != 0L) {
            // A null dialog counts as zero progress. Example: getTaskProgress() returning 3 gives
            // Cumulative sign-in(3/7).
            int signCount = memberSignDialog == null ? 0 : memberSignDialog.getTaskProgress();
            cumulativeLabel = "Cumulative sign-in(" + signCount + "/7)";
        } else {
            cumulativeLabel = null;
        }
        // Only a full refresh reaches this call, so the listener is set after invalidateAll and
        // not on each data change.
        if ((dirtyFlags & 0x1000L) != 0L) {
            com.android.billingclient.api.b_2.F(this.tvSignIn, this.actionClickListener);
        }
        if (dataDirty != 0L) {
            // Task rows get taskList entries 0 to 6 and reward rows get rwdList entries 0 to 2, or
            // null when the list or SignData is null.
            this.itemTask0.setRewardData(task0);
            this.itemTask1.setRewardData(task1);
            this.itemTask2.setRewardData(task2);
            this.layourtRwd0.setRewardData(rwd0);
            this.itemTask3.setRewardData(task3);
            this.itemTask4.setRewardData(task4);
            this.layourtRwd1.setRewardData(rwd1);
            this.itemTask5.setRewardData(task5);
            this.itemTask6.setRewardData(task6);
            this.layourtRwd2.setRewardData(rwd2);
            // lockLayout is passed locked to b_2.o, and tvSignIn stops being clickable whenever
            // locked is true.
            com.android.billingclient.api.b_2.o(this.lockLayout, locked);
            this.tvSignIn.setClickable(clickable);
        }
        if (dialogDirty != 0L) {
            // Reward rows take no dialog; only the seven task rows receive it.
            this.itemTask0.setDialog(memberSignDialog);
            this.itemTask1.setDialog(memberSignDialog);
            this.itemTask2.setDialog(memberSignDialog);
            this.itemTask3.setDialog(memberSignDialog);
            this.itemTask4.setDialog(memberSignDialog);
            this.itemTask5.setDialog(memberSignDialog);
            this.itemTask6.setDialog(memberSignDialog);
            AppUtils.setTextIfChanged(this.cumulativeText, cumulativeLabel);
        }
        // Runs each child's pending bindings after the setters above, so children apply this
        // pass's values; this happens on every pass, whatever bits were dirty.
        executeBindingsOn(this.itemTask0);
        executeBindingsOn(this.itemTask1);
        executeBindingsOn(this.itemTask2);
        executeBindingsOn(this.itemTask3);
        executeBindingsOn(this.itemTask4);
        executeBindingsOn(this.itemTask5);
        executeBindingsOn(this.itemTask6);
        executeBindingsOn(this.layourtRwd0);
        executeBindingsOn(this.layourtRwd1);
        executeBindingsOn(this.layourtRwd2);
    }

    /**
     * Returns true if this binding or any of the ten children still has work. The own mask is
     * checked under the lock, and the children are checked afterwards outside it.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if(SignDialogBindingImpl.this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if(SignDialogBindingImpl.this.itemTask0.hasPendingBindings()) {
            return true;
        }
        if(SignDialogBindingImpl.this.itemTask1.hasPendingBindings()) {
            return true;
        }
        if(SignDialogBindingImpl.this.itemTask2.hasPendingBindings()) {
            return true;
        }
        if(SignDialogBindingImpl.this.itemTask3.hasPendingBindings()) {
            return true;
        }
        if(SignDialogBindingImpl.this.itemTask4.hasPendingBindings()) {
            return true;
        }
        if(SignDialogBindingImpl.this.itemTask5.hasPendingBindings()) {
            return true;
        }
        if(SignDialogBindingImpl.this.itemTask6.hasPendingBindings()) {
            return true;
        }
        if(SignDialogBindingImpl.this.layourtRwd0.hasPendingBindings()) {
            return true;
        }
        if(SignDialogBindingImpl.this.layourtRwd1.hasPendingBindings()) {
            return true;
        }
        if(SignDialogBindingImpl.this.layourtRwd2.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Assignment, not OR: any pending bits are replaced by 0x1000. The masks in
            // executeBindings treat that bit as both data and dialog dirty, and it also triggers
            // the listener step.
            SignDialogBindingImpl.this.mDirtyFlags = 0x1000L;
        }
        SignDialogBindingImpl.this.itemTask0.invalidateAll();
        SignDialogBindingImpl.this.itemTask1.invalidateAll();
        SignDialogBindingImpl.this.itemTask2.invalidateAll();
        SignDialogBindingImpl.this.itemTask3.invalidateAll();
        SignDialogBindingImpl.this.itemTask4.invalidateAll();
        SignDialogBindingImpl.this.itemTask5.invalidateAll();
        SignDialogBindingImpl.this.itemTask6.invalidateAll();
        SignDialogBindingImpl.this.layourtRwd0.invalidateAll();
        SignDialogBindingImpl.this.layourtRwd1.invalidateAll();
        SignDialogBindingImpl.this.layourtRwd2.invalidateAll();
        // The children are invalidated first, so this single rebind request also covers their work
        // when executeBindings runs them.
        SignDialogBindingImpl.this.requestRebind();
    }

    /**
     * Ids 0 to 9 each route to one handler. Ids 3, 8 and 9 expect a RewardDataBinding and the rest
     * a SignTaskItemBinding, so an object of the wrong type fails the cast. Any other id returns
     * false.
     */
    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0: {
                return SignDialogBindingImpl.this.onChangeData0((SignTaskItemBinding)object, fieldId);
            }
            case 1: {
                return SignDialogBindingImpl.this.onChangeData1((SignTaskItemBinding)object, fieldId);
            }
            default: {
                switch(localFieldId) {
                    case 2: {
                        return SignDialogBindingImpl.this.onChangeData2((SignTaskItemBinding)object, fieldId);
                    }
                    case 3: {
                        return SignDialogBindingImpl.this.onChangeData3((RewardDataBinding)object, fieldId);
                    }
                    case 4: {
                        return SignDialogBindingImpl.this.onChangeData4((SignTaskItemBinding)object, fieldId);
                    }
                    default: {
                        switch(localFieldId) {
                            case 5: {
                                return SignDialogBindingImpl.this.onChangeData5((SignTaskItemBinding)object, fieldId);
                            }
                            case 6: {
                                return SignDialogBindingImpl.this.onChangeData6((SignTaskItemBinding)object, fieldId);
                            }
                            case 7: {
                                return SignDialogBindingImpl.this.onChangeData7((SignTaskItemBinding)object, fieldId);
                            }
                            default: {
                                switch(localFieldId) {
                                    case 8: {
                                        return SignDialogBindingImpl.this.onChangeData8((RewardDataBinding)object, fieldId);
                                    }
                                    case 9: {
                                        return SignDialogBindingImpl.this.onChangeData9((RewardDataBinding)object, fieldId);
                                    }
                                    default: {
                                        return false;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Reacts only to fieldId 0: it sets bit 1 shifted by its localFieldId (here 0x1) and returns
     * true so the library rebinds. These low bits are not in any mask executeBindings tests; they
     * keep hasPendingBindings true until the next pass clears them.
     */
    private boolean onChangeData0(SignTaskItemBinding binding, int fieldId) {
        if(fieldId != 0) {
            return false;
        }
        synchronized(this) {
            SignDialogBindingImpl.this.mDirtyFlags |= 1L;
        }
        return true;
    }

    /**
     * Same pattern for local field 1, using bit 0x2.
     */
    private boolean onChangeData1(SignTaskItemBinding binding, int fieldId) {
        if(fieldId != 0) {
            return false;
        }
        synchronized(this) {
            SignDialogBindingImpl.this.mDirtyFlags |= 2L;
        }
        return true;
    }

    private boolean onChangeData2(SignTaskItemBinding binding, int fieldId) {
        if(fieldId != 0) {
            return false;
        }
        synchronized(this) {
            SignDialogBindingImpl.this.mDirtyFlags |= 4L;
        }
        return true;
    }

    private boolean onChangeData3(RewardDataBinding binding, int fieldId) {
        if(fieldId != 0) {
            return false;
        }
        synchronized(this) {
            SignDialogBindingImpl.this.mDirtyFlags |= 8L;
        }
        return true;
    }

    private boolean onChangeData4(SignTaskItemBinding binding, int fieldId) {
        if(fieldId != 0) {
            return false;
        }
        synchronized(this) {
            SignDialogBindingImpl.this.mDirtyFlags |= 16L;
        }
        return true;
    }

    private boolean onChangeData5(SignTaskItemBinding binding, int fieldId) {
        if(fieldId != 0) {
            return false;
        }
        synchronized(this) {
            SignDialogBindingImpl.this.mDirtyFlags |= 0x20L;
        }
        return true;
    }

    private boolean onChangeData6(SignTaskItemBinding binding, int fieldId) {
        if(fieldId != 0) {
            return false;
        }
        synchronized(this) {
            SignDialogBindingImpl.this.mDirtyFlags |= 0x40L;
        }
        return true;
    }

    private boolean onChangeData7(SignTaskItemBinding binding, int fieldId) {
        if(fieldId != 0) {
            return false;
        }
        synchronized(this) {
            SignDialogBindingImpl.this.mDirtyFlags |= 0x80L;
        }
        return true;
    }

    private boolean onChangeData8(RewardDataBinding binding, int fieldId) {
        if(fieldId != 0) {
            return false;
        }
        synchronized(this) {
            SignDialogBindingImpl.this.mDirtyFlags |= 0x100L;
        }
        return true;
    }

    /**
     * Last child handler, local field 9 with bit 0x200; bits from 0x400 up belong to the
     * variables.
     */
    private boolean onChangeData9(RewardDataBinding binding, int fieldId) {
        if(fieldId != 0) {
            return false;
        }
        synchronized(this) {
            SignDialogBindingImpl.this.mDirtyFlags |= 0x200L;
        }
        return true;
    }

    /**
     * Variable id 2 stores SignData and sets 0x400; id 3 stores MemberSignDialog and sets 0x800.
     * Each one notifies observers and schedules a rebind. An object of the wrong type throws
     * ClassCastException, and any other id returns false with nothing stored.
     */
    @Override
    public final boolean setVariable(int variableId, Object object) {
        switch(variableId) {
            case 2: {
                this.mData = (SignData) object;
                synchronized(this) {
                    this.mDirtyFlags |= 0x400L;
                }
                notifyPropertyChanged(2);
                requestRebind();
                return true;
            }
            case 3: {
                this.mDialog = (MemberSignDialog) object;
                synchronized(this) {
                    this.mDirtyFlags |= 0x800L;
                }
                notifyPropertyChanged(3);
                requestRebind();
                return true;
            }
            default: {
                return false;
            }
        }
    }
}
