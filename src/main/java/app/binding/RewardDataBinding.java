package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lib.common.http.api.sign.RewardData;

/**
 * Abstract data binding for the reward_data layout; subclasses turn rewardData into icons and
 * text.
 */
public abstract class RewardDataBinding extends ViewDataBinding {
    public final AppCompatImageView leftIcon;
    public final AppCompatImageView rightIcon;
    public RewardData rewardData;

    public RewardDataBinding(Object obj, View view, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2) {
        // 0 is the count of observable local fields; this binding listens to none.
        super(obj, 0, view);
        this.leftIcon = appCompatImageView;
        this.rightIcon = appCompatImageView2;
    }

    public static RewardDataBinding bind(View view) {
        DataBinderMapperImpl dataBinderMapperImpl = DataBindingUtil.a;
        return (RewardDataBinding) ViewDataBinding.b(null, R.layout.reward_data, view);
    }

    public static RewardDataBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        DataBinderMapperImpl dataBinderMapperImpl = DataBindingUtil.a;
        return (RewardDataBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.reward_data, viewGroup, attachToParent, null);
    }

    public static RewardDataBinding inflate(LayoutInflater layoutInflater) {
        DataBinderMapperImpl dataBinderMapperImpl = DataBindingUtil.a;
        return (RewardDataBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.reward_data, null, false, null);
    }

    /**
     * Implementations must mark the data dirty and request a rebind, not write views directly.
     */
    public abstract void setRewardData(RewardData rewardData);
}
