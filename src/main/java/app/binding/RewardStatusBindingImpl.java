/*
 * Binds a RewardData to a status cell of four views: a left icon, a right icon, the day title and
 * the root. setRewardData marks bit 1 dirty and requests a rebind. executeBindings takes and
 * clears the flags under the instance lock, then sets the left icon drawable, the right icon's
 * visibility and the day title from the reward's status.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.appcompat.content.res.AppCompatResources;

import app.adapter.AppUtils;
import com.selretor.meet.R;
import com.lib.common.http.api.sign.RewardData;

public final class RewardStatusBindingImpl extends RewardDataBinding {

    public long dirtyFlags;
    public final AppCompatTextView dayTitleView;

    public RewardStatusBindingImpl(View view) {
        this(view, mapBindings(null, view, 4, null, null));
    }

    // The layout's views are mapped once and handed to the main constructor.
    private RewardStatusBindingImpl(View view, Object[] bindings) {
        // Index 2 becomes leftIcon and index 1 becomes rightIcon; index 0 is the root and 3 is the
        // day title.
        super(null, view, (AppCompatImageView) bindings[2], (AppCompatImageView) bindings[1]);
        this.dirtyFlags = -1L;
        this.leftIcon.setTag(null);
        this.rightIcon.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        AppCompatTextView appCompatTextView = (AppCompatTextView) bindings[3];
        this.dayTitleView = appCompatTextView;
        appCompatTextView.setTag(null);
        setRootTag(view);
        // Replaces the -1 with the full-rebind bit 2 and schedules the first binding.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        // Dirty bits: 1 = reward data, 2 = full rebind.
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        RewardData rewardData = this.rewardData;
        long dataDirty = dirty & 3;
        boolean isOpened = false;
        String dayTitle;
        boolean isCurrent;
        int iconVisibility;
        // A null reward behaves as status 0 with no title.
        if (dataDirty != 0) {
            int status;
            if (rewardData != null) {
                status = rewardData.getStatus();
                dayTitle = rewardData.getDayTitle();
            } else {
                status = 0;
                dayTitle = null;
            }
            isCurrent = status == 1;
            isOpened = status == 3;
            if (dataDirty != 0) {
                // Bit 64 marks a non-current status and gates the gift drawable lookup below; bit
                // 128 marks status 1.
                dirty |= isCurrent ? 128L : 64L;
            }
            if ((dirty & 64) != 0) {
                dirty |= isOpened ? 8L : 4L;
            }
            if ((dirty & 3) != 0) {
                dirty |= isOpened ? 32L : 16L;
            }
            iconVisibility = isOpened ? 0 : 4;
        } else {
            iconVisibility = 0;
            isCurrent = false;
            dayTitle = null;
        }
        // Example: status 3 gives sign_gift_open_red, while 0 or 2 give base_rounded_reward_bg.
        // For status 1 nothing is loaded here.
        Drawable giftDrawable = (dirty & 64) != 0 ? AppCompatResources.getDrawable(this.leftIcon.getContext(), isOpened ? R.drawable.sign_gift_open_red : R.drawable.base_rounded_reward_bg) : null;
        long bindDirty = dirty & 3;
        // Status 1 replaces the gift with the pressed check drawable.
        Drawable iconDrawable = bindDirty != 0 ? isCurrent ? AppCompatResources.getDrawable(this.leftIcon.getContext(), R.drawable.icon_sign_reward_check_pressed) : giftDrawable : null;
        if (bindDirty != 0) {
            this.leftIcon.setImageDrawable(iconDrawable);
            // The right icon is VISIBLE only for status 3 and INVISIBLE otherwise, so it keeps its
            // space.
            this.rightIcon.setVisibility(iconVisibility);
            AppUtils.setTextIfChanged(this.dayTitleView, dayTitle);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 2 is accepted; a value that is not a RewardData fails the cast.
        if (variableId != 2) {
            return false;
        }
        setRewardData((RewardData) variable);
        return true;
    }

    @Override // app.binding.RewardDataBinding
    public void setRewardData(RewardData rewardData) {
        this.rewardData = rewardData;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
}
