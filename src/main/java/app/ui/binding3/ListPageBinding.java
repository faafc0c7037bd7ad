/*
 * Data-binding holder for a list page: a ConstraintLayout root with a content layout, a
 * RecyclerView, several text views, a title view and a PayMethodView. Instances come from
 * ViewDataBinding's bind and inflate helpers for one layout id, cast to this abstract type. The
 * constructor stores each view once under its primary name, then copies the same references into
 * alias fields, so several names refer to one object. The view model is held only as a plain field
 * behind setViewModel and getViewModel.
 */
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

public abstract class ListPageBinding extends ViewDataBinding {
    // Gem store page (GemStoreActivity, CountdownTask, ViewModelResultAction): the names its code uses for the views below.
    /** Same view as addressText. */
    public final AppCompatTextView subtitleText3;
    /** Same view as addressText. */
    public final AppCompatTextView timerText;
    /** Same view as contentLayout. */
    public final LinearLayoutCompat clLimit;
    /** Same view as emailText. */
    public final AppCompatTextView discountText;
    /** Same view as nameText. */
    public final AppCompatTextView coinText;
    /** Same view as phoneText. */
    public final AppCompatTextView priceText;
    /** Same view as contentLayout. */
    public final LinearLayoutCompat buyButton;
    // The names GemStoreActivityCallback uses.
    /** Same view as payMethodView. */
    public final PayMethodView viewPayMethod;
    /** Same view as contentLayout. */
    public final LinearLayoutCompat limitLayout;
    /** Same view as subtitleText (the coin balance). */
    public final TextView balanceText;

    /** The gem store page's view model, set by the page. */
    protected com.lib.common.viewmodel.ActivityViewModel mViewModel;

    /**
     * Only stores the reference and requests no rebinding. Within this class the field is read
     * only by getViewModel.
     */
    public void setViewModel(com.lib.common.viewmodel.ActivityViewModel viewModel) {
        this.mViewModel = viewModel;
    }

    public com.lib.common.viewmodel.ActivityViewModel getViewModel() {
        return mViewModel;
    }

    public final AppCompatTextView addressText;

    /**
     * clLimit, buyButton and limitLayout all hold this same LinearLayoutCompat, so a change made
     * through any of the four names is seen through all of them.
     */
    public final LinearLayoutCompat contentLayout;

    public final AppCompatTextView emailText;

    public final RecyclerView listView;

    public final AppCompatTextView nameText;

    public final AppCompatTextView phoneText;

    /**
     * viewPayMethod holds this same object.
     */
    public final PayMethodView payMethodView;

    public final ConstraintLayout rootLayout;

    public final TextView subtitleText;

    public final TextView titleText;

    public final CommonTitleView titleView;

    public ListPageBinding(Object obj, View view, ConstraintLayout constraintLayout, LinearLayoutCompat linearLayoutCompat, RecyclerView recyclerView, TextView textView, TextView textView2, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3, AppCompatTextView appCompatTextView4, CommonTitleView commonTitleView, PayMethodView payMethodView) {
        // Zero is passed as the count of locally observed fields, so the base class tracks no
        // observables for this binding.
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
        // These alias assignments read final fields assigned above, so they must stay after those
        // assignments. Java rejects reading a blank final field before it is assigned.
        this.subtitleText3 = addressText;
        this.timerText = addressText;
        this.clLimit = contentLayout;
        this.discountText = emailText;
        this.coinText = nameText;
        this.priceText = phoneText;
        this.buyButton = contentLayout;
        this.viewPayMethod = payMethodView;
        this.limitLayout = contentLayout;
        this.balanceText = subtitleText;
    }

    public static ListPageBinding bind(View view) {
        // The default binding component is fetched statically. The result is whatever data binding
        // produces for this layout id, and any other binding type fails the cast.
        return (ListPageBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, 2131558442);
    }

    public static ListPageBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToParent is passed through to the inflater, so attaching is left to
        // ViewDataBinding rather than done by hand as in the ViewBinding classes.
        return (ListPageBinding) ViewDataBinding.inflateInternal(layoutInflater, 2131558442, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static ListPageBinding inflate(LayoutInflater layoutInflater) {
        // Behaves like the three-argument overload with no parent and no attach.
        return (ListPageBinding) ViewDataBinding.inflateInternal(layoutInflater, 2131558442, null, false, DataBindingUtil.getDefaultComponent());
    }
}
