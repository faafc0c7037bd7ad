/*
 * Binds one RewardData item and an optional dialog to a reward cell of six views: two texts, an
 * icon, a check image, a status label and the root layout. Each setter stores a value, ORs a bit
 * into dirtyFlags under the instance lock and requests a rebind. executeBindings later takes and
 * clears the flags in one locked step and recomputes only the views whose bits are set. The
 * reward's status drives colors, backgrounds, visibility and alpha, while the dialog only supplies
 * the context for the root background.
 */
package app.binding;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.appcompat.content.res.AppCompatResources;

import app.adapter.AppUtils;
import com.selretor.meet.R;
import com.lib.common.http.api.sign.RewardData;
import com.lib.connect.dialog.MemberSignDialog;

public final class RewardItemBindingImpl extends SignTaskItemBinding {

    /**
     * Bit set of pending changes. Setters write it under synchronized (this), and executeBindings
     * swaps it to zero under the same lock, so a bit set concurrently is not lost.
     */
    public long dirtyFlags;
    public final ConstraintLayout rootLayout;
    public final AppCompatTextView statusLabel;
    // The base class names the texts title and subtitle; here they hold the reward count and the
    // day.
    private final TextView dayText;
    private final TextView rewardText;
    private final AppCompatImageView iconImage;
    private final ImageView checkImage;
    private RewardData rewardData;
    /**
     * Typed as Dialog, but it is filled only through setDialog, which takes a MemberSignDialog.
     */
    private Dialog dialog;

    public RewardItemBindingImpl(View view) {
        // mapBindings collects the layout's six tagged views into an array; the private
        // constructor reads that array by index.
        this(view, mapBindings(null, view, 6, null, null));
    }

    // The layout's views are mapped once and handed to the main constructor.
    private RewardItemBindingImpl(View view, Object[] bindings) {
        // Index 4 becomes titleText, 1 becomes subtitleText, 2 becomes ivImage and 3 becomes
        // ivCheck in the base class. Index 0 is the root layout and 5 is the status label.
        super(null, view, (TextView) bindings[4], (TextView) bindings[1], (AppCompatImageView) bindings[2], (ImageView) bindings[3]);
        this.dayText = this.titleText;
        this.rewardText = this.subtitleText;
        this.iconImage = this.ivImage;
        this.checkImage = this.ivCheck;
        // The -1 is overwritten by invalidateAll at the end of the constructor, which leaves only
        // the full-rebind bit set.
        this.dirtyFlags = -1L;
        this.dayText.setTag(null);
        this.rewardText.setTag(null);
        this.iconImage.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.rootLayout = constraintLayout;
        constraintLayout.setTag(null);
        AppCompatTextView appCompatTextView = (AppCompatTextView) bindings[5];
        this.statusLabel = appCompatTextView;
        appCompatTextView.setTag(null);
        this.checkImage.setTag(null);
        // Ties this binding to the root view so the data-binding runtime can find it from that
        // view.
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        // Dirty bits: 1 = reward data, 4 = dialog, 8 = full rebind.
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        RewardData rewardData = this.rewardData;
        Dialog dialog = this.dialog;
        float alpha = 0.0f;
        Drawable checkBackground;
        int status;
        boolean isCurrent;
        String dayTitle;
        String numTitle;
        Drawable rootBackground;
        int iconVisibility;
        Drawable labelBackground;
        // 13 covers all three dirty bits, so any change recomputes the status-based values below.
        if ((dirty & 13) != 0) {
            long dataDirty = dirty & 9;
            if (dataDirty != 0) {
                boolean isBox;
                if (rewardData != null) {
                    dayTitle = rewardData.getDayTitle();
                    isBox = rewardData.isBox();
                    numTitle = rewardData.getNumTitle();
                } else {
                    dayTitle = null;
                    isBox = false;
                    numTitle = null;
                }
                if (dataDirty != 0) {
                    dirty |= isBox ? 131072L : 65536L;
                }
                // A box reward shows the pressed check drawable and any other reward the normal
                // one. With no data, isBox is false, so the normal drawable is used.
                checkBackground = AppCompatResources.getDrawable(this.checkImage.getContext(), isBox ? R.drawable.icon_sign_reward_check_pressed : R.drawable.icon_sign_reward_check_normal);
            } else {
                checkBackground = null;
                dayTitle = null;
                numTitle = null;
            }
            // A null reward counts as status 0, so it falls into every default branch below.
            status = rewardData != null ? rewardData.getStatus() : 0;
            if (dialog != null) {
                // Only with a dialog: statuses 2, 3 and 4 each pick their own drawable from the
                // dialog's context, and every other status gets the _no drawable. The check image
                // is fully opaque for status 3 or 4 and half transparent otherwise. Without a
                // dialog the background is null and alpha stays 0.
                rootBackground = status != 2 ? status != 3 ? status != 4 ? dialog.getContext().getDrawable(R.drawable.shape_member_sign_bg_btn_no) : dialog.getContext().getDrawable(R.drawable.shape_member_sign_bg_btn_pressed) : dialog.getContext().getDrawable(R.drawable.shape_member_sign_bg_btn_able) : dialog.getContext().getDrawable(R.drawable.shape_member_sign_bg_btn_bubule);
                if (status != 3 && status != 4) {
                    alpha = 0.5f;
                } else {
                    alpha = 1.0f;
                }
            } else {
                rootBackground = null;
            }
            long itemDirty = dirty & 9;
            if (itemDirty != 0) {
                isCurrent = status == 1;
                boolean isOpened = status == 3;
                if (itemDirty != 0) {
                    // These constants set the branch bits for the next block. A non-current status
                    // sets 0x400 and 0x100000, which enable the status 2 color choice. Status 1
                    // sets none of them, so its colors come from the isCurrent overrides further
                    // down.
                    dirty |= isCurrent ? 2099360L : 1049680L;
                }
                if ((dirty & 9) != 0) {
                    dirty |= isOpened ? 512L : 256L;
                }
                labelBackground = AppCompatResources.getDrawable(this.statusLabel.getContext(), isCurrent ? R.drawable.sign_label_current : R.drawable.sign_label_default);
                // Status 3 shows the icon; every other status makes it INVISIBLE (4), which keeps
                // its space in the layout.
                iconVisibility = isOpened ? 0 : 4;
            } else {
                iconVisibility = 0;
                isCurrent = false;
                labelBackground = null;
            }
        } else {
            alpha = 0.0f;
            status = 0;
            iconVisibility = 0;
            rootBackground = null;
            isCurrent = false;
            checkBackground = null;
            dayTitle = null;
            labelBackground = null;
            numTitle = null;
        }
        boolean isAvailable;
        int rewardColor;
        int dayColor;
        // With the flags this class sets, this block is entered only when the block above ran for
        // a non-current status.
        if ((dirty & 0x100440L) != 0) {
            isAvailable = status == 2;
            if ((dirty & 0x400L) != 0) {
                dirty |= isAvailable ? 32768L : 16384L;
            }
            if ((dirty & 0x100000L) != 0) {
                dirty |= isAvailable ? 524288L : 262144L;
            }
            if ((dirty & 0x400L) != 0) {
                // Status 2 makes both texts white_90. Other non-current statuses give white_50 for
                // the reward text and white_60 for the day text.
                rewardColor = isAvailable ? ViewDataBinding.getColorFromResource(this.rewardText, R.color.white_90) : ViewDataBinding.getColorFromResource(this.rewardText, R.color.white_50);
            } else {
                rewardColor = 0;
            }
            dayColor = (dirty & 0x100000L) != 0
                    ? isAvailable ? ViewDataBinding.getColorFromResource(this.dayText, R.color.white_90) : ViewDataBinding.getColorFromResource(this.dayText, R.color.white_60)
                    : 0;
        } else {
            isAvailable = false;
            rewardColor = 0;
            dayColor = 0;
        }
        long textDirty = dirty & 9;
        int labelVisibility;
        if (textDirty != 0) {
            // Example: status 1 shows the label with white_95 and white_75. Status 2 shows it with
            // white_90 for both texts. Status 3 hides it (GONE, 8) and uses white_50 and white_60.
            boolean showLabel = isCurrent ? true : isAvailable;
            if (isCurrent) {
                rewardColor = ViewDataBinding.getColorFromResource(this.rewardText, R.color.white_95);
            }
            if (isCurrent) {
                dayColor = ViewDataBinding.getColorFromResource(this.dayText, R.color.white_75);
            }
            if (textDirty != 0) {
                dirty |= showLabel ? 8192L : 4096L;
            }
            labelVisibility = showLabel ? 0 : 8;
        } else {
            // When data did not change these views are not touched below, so the zero colors are
            // never applied.
            labelVisibility = 0;
            rewardColor = 0;
            dayColor = 0;
        }
        if ((dirty & 9) != 0) {
            // dayText receives getNumTitle and rewardText receives getDayTitle; both go through
            // setTextIfChanged.
            AppUtils.setTextIfChanged(this.dayText, numTitle);
            this.dayText.setTextColor(dayColor);
            AppUtils.setTextIfChanged(this.rewardText, dayTitle);
            this.rewardText.setTextColor(rewardColor);
            this.iconImage.setVisibility(iconVisibility);
            this.statusLabel.setBackground(labelBackground);
            this.statusLabel.setVisibility(labelVisibility);
            this.checkImage.setBackground(checkBackground);
        }
        // The root background and check alpha also update on a dialog-only change, which is why
        // this block tests mask 13 while the one above tests 9.
        if ((dirty & 13) != 0) {
            this.rootLayout.setBackground(rootBackground);
            // View.setAlpha exists only from API 11, hence the guard.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.checkImage.setAlpha(alpha);
            }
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
            // Replacing the flags rather than ORing is enough, because bit 8 alone makes every
            // block in executeBindings run.
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable id 2 is the reward and 3 is the dialog. A value of the wrong type fails the
        // cast, and any other id returns false.
        if (variableId == 2) {
            setRewardData((RewardData) variable);
        } else if (variableId == 3) {
            setDialog((MemberSignDialog) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override // app.binding.SignTaskItemBinding
    public void setRewardData(RewardData rewardData) {
        this.rewardData = rewardData;
        synchronized (this) {
            // The bit is set before notifying and requesting the rebind, so the scheduled
            // executeBindings sees it.
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override // app.binding.SignTaskItemBinding
    public void setDialog(MemberSignDialog memberSignDialog) {
        this.dialog = memberSignDialog;
        synchronized (this) {
            // Bit 4 alone refreshes only the root background and the check alpha.
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
}
