/*
 * Holds typed references to a LinearLayout root and its two children, an AboutInfoView and a
 * CommonTitleView. Both inflate overloads end in bind. bind looks up each child by id in a fixed
 * order and throws a NullPointerException naming the first child it cannot find.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lib.common.widget.CommonTitleView;
import com.lib.mine.widget.AboutInfoView;

public final class AboutBinding2 implements ViewBinding {
    public final LinearLayout root;

    public final AboutInfoView aboutInfoView;

    public final CommonTitleView titleView;

    public AboutBinding2(LinearLayout linearLayout, AboutInfoView aboutInfoView, CommonTitleView commonTitleView) {
        this.root = linearLayout;
        this.aboutInfoView = aboutInfoView;
        this.titleView = commonTitleView;
    }

    public static AboutBinding2 bind(View view) {
        // id always holds the id being searched, so the exception after the nested checks names
        // the exact child that failed. Moving an assignment away from its lookup would make the
        // message report the wrong id.
        int id = 2131363166;
        AboutInfoView aboutInfoView = (AboutInfoView) ViewBindings.findChildViewById(view, 2131363166);
        if (aboutInfoView != null) {
            id = 2131363294;
            CommonTitleView commonTitleView = (CommonTitleView) ViewBindings.findChildViewById(view, 2131363294);
            if (commonTitleView != null) {
                // The root is cast to LinearLayout, so a root of another type throws
                // ClassCastException here, after both children were found.
                return new AboutBinding2((LinearLayout) view, aboutInfoView, commonTitleView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static AboutBinding2 inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static AboutBinding2 inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The layout is inflated against the parent but not attached, so the parent's layout
        // params still apply. Attaching is then done by hand, and attachToParent true needs a
        // non-null viewGroup.
        View viewInflate = layoutInflater.inflate(2131558458, viewGroup, false);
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
