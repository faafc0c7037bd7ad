/*
 * Wraps an inflated layout whose root is a ConstraintLayout and hands out typed, final references
 * to six of its descendants. Both inflate overloads inflate the layout and then call bind, so
 * every instance made through them passes the same checks. bind can also be called on a view that
 * already exists. bind looks up fifteen IDs in a fixed order and keeps six of them. It throws
 * NullPointerException naming the first ID it cannot find, so it never constructs an instance
 * around a missing view.
 */
package app.binding2;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;


import com.lib.common.widget.CommonTitleView;
import com.lib.common.widget.ShapeLinearLayout;

/**
 * Implements ViewBinding, so code that only knows that interface can still reach the root through
 * getRoot.
 */
public final class HeaderPanelBinding implements ViewBinding {
    /**
     * The view handed to bind, cast to ConstraintLayout only in the final constructor call, after
     * every child lookup has passed.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Plain View under id_bottomDivider, the last ID bind checks before constructing the binding.
     */
    @NonNull
    public final View bottomDivider;

    /**
     * FrameLayout under id_contentFrame; the cast in bind throws ClassCastException if the view
     * carrying that ID is of an unrelated class.
     */
    @NonNull
    public final FrameLayout contentFrame;

    /**
     * Group under id_contentGroup, the first ID bind checks, so a layout without it fails before
     * any other lookup runs.
     */
    @NonNull
    public final Group contentGroup;

    /**
     * CommonTitleView under id_headerBar, checked only after tipText and the ShapeLinearLayout ID
     * have both been found.
     */
    @NonNull
    public final CommonTitleView headerBar;

    /**
     * The only TextView the binding keeps; bind also requires five other TextView IDs to be
     * present but stores none of them.
     */
    @NonNull
    public final TextView tipText;

    /**
     * Stored as a plain View with no cast, so any view class under id_topDivider satisfies bind.
     */
    @NonNull
    public final View topDivider;

    public HeaderPanelBinding(@NonNull ConstraintLayout rootView, @NonNull Group contentGroup, @NonNull TextView tipText, @NonNull CommonTitleView headerBar, @NonNull View topDivider, @NonNull FrameLayout contentFrame, @NonNull View bottomDivider) {
        this.rootView = rootView;
        this.contentGroup = contentGroup;
        this.tipText = tipText;
        this.headerBar = headerBar;
        this.topDivider = topDivider;
        this.contentFrame = contentFrame;
        this.bottomDivider = bottomDivider;
    }

    /**
     * Each lookup uses ViewBindings.findChildViewById, which returns null when no descendant of
     * rootView has the ID, and each success opens the next nested if. The first null drops into
     * the else at that depth, so only the earliest missing ID is ever reported. With both
     * headerBar and contentFrame missing, the message names the headerBar ID.
     */
    @NonNull
    public static HeaderPanelBinding bind(@NonNull View rootView) {
        final int id_contentGroup = 2131362207;
        Group contentGroup = (Group) ViewBindings.findChildViewById(rootView, id_contentGroup);
        if (contentGroup != null) {
            // Presence-only checks: the result is cast before the null test, so a view of another
            // class under one of these IDs throws ClassCastException. Both the ID and its view
            // class are therefore required.
            if ((ImageView) ViewBindings.findChildViewById(rootView, 2131362267) != null) {
                if ((ImageView) ViewBindings.findChildViewById(rootView, 2131362269) != null) {
                    if ((ImageView) ViewBindings.findChildViewById(rootView, 2131362280) != null) {
                        if ((TextView) ViewBindings.findChildViewById(rootView, 2131362854) != null) {
                            if ((TextView) ViewBindings.findChildViewById(rootView, 2131362855) != null) {
                                if ((TextView) ViewBindings.findChildViewById(rootView, 2131362857) != null) {
                                    if ((TextView) ViewBindings.findChildViewById(rootView, 2131362858) != null) {
                                        if ((TextView) ViewBindings.findChildViewById(rootView, 2131362923) != null) {
                                            final int id_tipText = 2131362924;
                                            TextView tipText = (TextView) ViewBindings.findChildViewById(rootView, id_tipText);
                                            if (tipText != null) {
                                                // The ShapeLinearLayout ID is written as a bare
                                                // literal here and again in its else branch, so both
                                                // places have to change together.
                                                if ((ShapeLinearLayout) ViewBindings.findChildViewById(rootView, 2131363111) != null) {
                                                    final int id_headerBar = 2131363160;
                                                    CommonTitleView headerBar = (CommonTitleView) ViewBindings.findChildViewById(rootView, id_headerBar);
                                                    if (headerBar != null) {
                                                        final int id_topDivider = 2131363184;
                                                        View topDivider = ViewBindings.findChildViewById(rootView, id_topDivider);
                                                        if (topDivider != null) {
                                                            final int id_contentFrame = 2131363209;
                                                            FrameLayout contentFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id_contentFrame);
                                                            if (contentFrame != null) {
                                                                final int id_bottomDivider = 2131363262;
                                                                View bottomDivider = ViewBindings.findChildViewById(rootView, id_bottomDivider);
                                                                if (bottomDivider != null) {
                                                                    // Reached only when all fifteen lookups returned
                                                                    // non-null; a layout whose root is not a
                                                                    // ConstraintLayout still fails here, with
                                                                    // ClassCastException.
                                                                    return new HeaderPanelBinding((ConstraintLayout) rootView, contentGroup, tipText, headerBar, topDivider, contentFrame, bottomDivider);
                                                                } else {
                                                                    // getResourceName turns the numeric ID into its
                                                                    // package:type/entry name for the message, and
                                                                    // throws Resources.NotFoundException instead if the
                                                                    // ID has no resource name.
                                                                    String missingId = rootView.getResources().getResourceName(id_bottomDivider);
                                                                    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                                                }
                                                            } else {
                                                                String missingId = rootView.getResources().getResourceName(id_contentFrame);
                                                                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                                            }
                                                        } else {
                                                            String missingId = rootView.getResources().getResourceName(id_topDivider);
                                                            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                                        }
                                                    } else {
                                                        String missingId = rootView.getResources().getResourceName(id_headerBar);
                                                        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                                    }
                                                } else {
                                                    String missingId = rootView.getResources().getResourceName(2131363111);
                                                    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                                }
                                            } else {
                                                String missingId = rootView.getResources().getResourceName(id_tipText);
                                                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                            }
                                        } else {
                                            String missingId = rootView.getResources().getResourceName(2131362923);
                                            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                        }
                                    } else {
                                        String missingId = rootView.getResources().getResourceName(2131362858);
                                        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                    }
                                } else {
                                    String missingId = rootView.getResources().getResourceName(2131362857);
                                    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                }
                            } else {
                                String missingId = rootView.getResources().getResourceName(2131362855);
                                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                            }
                        } else {
                            String missingId = rootView.getResources().getResourceName(2131362854);
                            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                        }
                    } else {
                        String missingId = rootView.getResources().getResourceName(2131362280);
                        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                    }
                } else {
                    String missingId = rootView.getResources().getResourceName(2131362269);
                    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                }
            } else {
                // Worked case: contentGroup is found but this first ImageView ID is absent.
                // Control leaves after one passed check, the message names this ID, and no later
                // ID is looked up.
                String missingId = rootView.getResources().getResourceName(2131362267);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        } else {
            // Outermost branch, taken when contentGroup is absent, or when rootView is not a
            // ViewGroup, since findChildViewById then has no children to search.
            String missingId = rootView.getResources().getResourceName(id_contentGroup);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
    }

    /**
     * Same as inflate(inflater, null, false): the root is created with no parent, so the caller
     * must attach it.
     */
    @NonNull
    public static HeaderPanelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Calls inflate with attachToRoot false and adds the root by hand when asked, so bind always
     * receives the layout's own root. parent is still passed so the inflater can build layout
     * params for it. attachToParent true requires a non-null parent.
     */
    @NonNull
    public static HeaderPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the inflater returns the inflated root itself, not parent, which
        // is what bind expects.
        View root = inflater.inflate(2131558456, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView, so if an ID is missing the root has already been added to
        // parent when the exception is thrown.
        return HeaderPanelBinding.bind(root);
    }

  /**
   * Returns the ConstraintLayout stored at construction; the narrowed return type spares callers a
   * cast.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
