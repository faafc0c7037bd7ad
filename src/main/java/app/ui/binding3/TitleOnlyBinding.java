/*
 * Binds a LinearLayout root and its single CommonTitleView child, found with
 * views.ViewFinder.findChild. With only one lookup, bind keeps no id variable, and the exception
 * names that one id directly.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lib.common.widget.CommonTitleView;

public final class TitleOnlyBinding implements ViewBinding {
    public final LinearLayout root;

    public final CommonTitleView titleView;

    public TitleOnlyBinding(LinearLayout linearLayout, CommonTitleView commonTitleView) {
        this.root = linearLayout;
        this.titleView = commonTitleView;
    }

    public static TitleOnlyBinding bind(View view) {
        CommonTitleView commonTitleView = (CommonTitleView) views.ViewFinder.findChild(2131363160, view);
        if (commonTitleView != null) {
            // The cast to LinearLayout throws ClassCastException for any other root type.
            return new TitleOnlyBinding((LinearLayout) view, commonTitleView);
        }
        // getResourceName turns the numeric id into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131363160)));
    }

    public static TitleOnlyBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static TitleOnlyBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflated against the parent without attaching, so its layout params apply.
        // attachToParent true then adds the view and needs a non-null viewGroup.
        View viewInflate = layoutInflater.inflate(2131558450, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
