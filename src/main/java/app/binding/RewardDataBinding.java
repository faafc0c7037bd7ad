/*
 * Declares the abstract data-binding base for the reward_data layout: two image views plus a
 * RewardData variable that subclasses bind. The static factories hand the layout id and the
 * default component to the data-binding runtime and cast what it returns to this type.
 */
package app.binding;

import com.selretor.meet.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lib.common.http.api.sign.RewardData;

public abstract class RewardDataBinding extends ViewDataBinding {
    public final AppCompatImageView leftIcon;
    public final AppCompatImageView rightIcon;
    /**
     * Holds the current reward; the implementation assigns it in setRewardData before marking it
     * dirty and scheduling a rebind.
     */
    public RewardData rewardData;

    public RewardDataBinding(Object obj, View view, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2) {
        // The 0 is the count of observable local fields, so no field listeners are registered for
        // this binding.
        super(obj, view, 0);
        this.leftIcon = appCompatImageView;
        this.rightIcon = appCompatImageView2;
    }

    public static RewardDataBinding bind(View view) {
        // Builds the binding for a view that is already inflated from reward_data, using the
        // default binding component.
        return (RewardDataBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.reward_data);
    }

    public static RewardDataBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        return (RewardDataBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.reward_data, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static RewardDataBinding inflate(LayoutInflater layoutInflater) {
        // Same as the three-argument overload with no parent and no attaching.
        return (RewardDataBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.reward_data, null, false, DataBindingUtil.getDefaultComponent());
    }

    public abstract void setRewardData(RewardData rewardData);
}
