/*
 * Inflates a list-item layout and binds an image view and two text views into final fields. It
 * fails fast with a NullPointerException naming the first required id it cannot find. Both inflate
 * overloads end in bind, so lookup and validation happen in one place.
 */
package app.databinding;

import androidx.viewbinding.ViewBindings;

import com.selretor.meet.R;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ConstraintItemBinding implements ViewBinding {

    public final ConstraintLayout rootView;
    public final ImageView imageView;
    public final TextView textView1;
    public final TextView textView2;

    public static ConstraintItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ConstraintItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // Inflating with attachToRoot false still generates layout params from the parent but
        // returns the item root itself, which bind needs.
        View root = inflater.inflate(2131558612, parent, false);
        // attach may only be true with a non-null parent, since parent.addView is called on it
        // directly.
        if (attach) {
            parent.addView(root);
        }
        return ConstraintItemBinding.bind(root);
    }

    public ConstraintItemBinding(ConstraintLayout rootView, ImageView imageView, TextView textView1, TextView textView2) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.textView1 = textView1;
        this.textView2 = textView2;
    }

    public static ConstraintItemBinding bind(View view) {
        int id;
        // Each failed lookup records its id and breaks out of this labeled block to the single
        // throw below; only a complete chain returns from inside.
        missingId:
        {
            if (((ImageView) ViewBindings.findChildViewById(view, R.id.imageView1)) != null) {
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.imageView2);
                if (imageView != null) {
                    TextView textView1 = (TextView) ViewBindings.findChildViewById(view, R.id.textView1);
                    if (textView1 != null) {
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.textView2);
                        if (textView2 != null) {
                            // The root is cast to ConstraintLayout, so a layout whose root is
                            // another type fails here with ClassCastException.
                            return new ConstraintItemBinding((ConstraintLayout) view, imageView, textView1, textView2);
                        }
                        id = R.id.textView2;
                        break missingId;
                    }
                    id = R.id.textView1;
                    break missingId;
                }
                id = R.id.imageView2;
                break missingId;
            }
            id = R.id.imageView1;
        }
        // getResourceName turns the recorded integer id into its readable package:type/entry name
        // for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
