package app.ui.binding3;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lib.common.widget.CommonTitleView;
import com.lib.mine.widget.PayMethodView;

/**
 * Data-binding class; the generated implementation fills these fields, and the 0 passed to super
 * means no observable fields are tracked.
 */
public abstract class ListPageBinding extends ViewDataBinding {

    public final AppCompatTextView addressText;

    public final LinearLayoutCompat contentLayout;

    public final AppCompatTextView emailText;

    public final RecyclerView listView;

    public final AppCompatTextView nameText;

    public final AppCompatTextView phoneText;

    public final PayMethodView payMethodView;

    public final ConstraintLayout rootLayout;

    public final TextView subtitleText;

    public final TextView titleText;

    public final CommonTitleView titleView;

    public ListPageBinding(Object obj, View view, ConstraintLayout constraintLayout, LinearLayoutCompat linearLayoutCompat, RecyclerView recyclerView, TextView textView, TextView textView2, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3, AppCompatTextView appCompatTextView4, CommonTitleView commonTitleView, PayMethodView payMethodView) {
        super(obj, view, 0);
        this.rootLayout = constraintLayout;
        this.contentLayout = linearLayoutCompat;
        this.listView = recyclerView;
        this.titleText = textView;
        this.subtitleText = textView2;
        this.nameText = appCompatTextView;
        this.phoneText = appCompatTextView2;
        this.addressText = appCompatTextView3;
        this.emailText = appCompatTextView4;
        this.titleView = commonTitleView;
        this.payMethodView = payMethodView;
    }

    /**
     * Binds through the shared data-binding mapper using the layout id, so the view must come from
     * that layout; the mapper local only forces the mapper to load.
     */
    public static ListPageBinding bind(View view) {
        return (ListPageBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, 2131558442);
    }

    /**
     * Same layout inflated through data binding, which handles attaching to viewGroup itself when
     * attachToParent is true.
     */
    public static ListPageBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        return (ListPageBinding) ViewDataBinding.inflateInternal(layoutInflater, 2131558442, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static ListPageBinding inflate(LayoutInflater layoutInflater) {
        return (ListPageBinding) ViewDataBinding.inflateInternal(layoutInflater, 2131558442, null, false, DataBindingUtil.getDefaultComponent());
    }
}
