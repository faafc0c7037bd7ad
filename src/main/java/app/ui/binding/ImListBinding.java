/*
 * Concrete data binding for a list screen that derives a visibility flag for its header layout
 * from a notification prompt state. mapBindings fills a ten-slot view array, which the constructor
 * hands to HomeFragmentBinding before untagging the header views and requesting a rebind.
 * executeBindings reads the helper's notification StateFlow, and onFieldChange marks bit 0 dirty
 * when local field 0 changes. Clicks arrive in onClick by id: 1 reports the prompt as opened, and
 * 2 records a close and sets the flow to false.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lib.common.utils.AnalyticsTracker;
import com.lib.common.utils.NotificationPermissionHelper;
import com.lib.common.utils.PermissionUtils;
import com.lib.im.widget.tablayout.ImListTabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import callback.ClickListenerCallback;
import callback.ClickListenerImpl;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

public final class ImListBinding extends HomeFragmentBinding
      implements ClickListenerCallback {
   /**
    * Maps view ids to array slots 4 to 9. The constructor reads slots 0 to 3 as the root, header,
    * back button and title.
    */
   public static final SparseIntArray viewIdIndex = new SparseIntArray();

   public final ClickListenerImpl firstListener;
   public final ClickListenerImpl secondListener;
   public long dirtyFlags;

   static {
      viewIdIndex.put(2131363148, 4);
      viewIdIndex.put(2131362807, 5);
      viewIdIndex.put(2131363149, 6);
      viewIdIndex.put(2131363327, 7);
      viewIdIndex.put(2131362642, 8);
      viewIdIndex.put(2131362626, 9);
   }

   public ImListBinding(@NonNull final View view) {
      this(view, mapBindings(null, view, 10, null, viewIdIndex));
   }

   private ImListBinding(final View view, final Object[] ret0) {
      super((Object)null, view, (AppCompatImageView)ret0[2], (ConstraintLayout)ret0[1], (AppCompatTextView)ret0[3], (RecyclerView)ret0[9], (SmartRefreshLayout)ret0[8], (Banner)ret0[7], (View)ret0[4]);
      final AppCompatImageView uBackButton = (AppCompatImageView)ret0[2];
      final ConstraintLayout uHeaderLayout = (ConstraintLayout)ret0[1];
      final AppCompatTextView uTitleText = (AppCompatTextView)ret0[3];
      final RecyclerView uContentRecycler = (RecyclerView)ret0[9];
      final SmartRefreshLayout uRefreshLayout = (SmartRefreshLayout)ret0[8];
      final TextView uSubtitleText = (TextView)ret0[5];
      final Banner uTopBanner = (Banner)ret0[7];
      final View uStatusBarView = (View)ret0[4];
      final ImListTabLayout uTabLayout = (ImListTabLayout)ret0[6];
      // All bits start set, but invalidateAll at the end of the constructor replaces them with 2,
      // the full-rebind flag.
      this.dirtyFlags = -1L;
      this.backButton.setTag((Object)null);
      final LinearLayout viewRoot = (LinearLayout)ret0[0];
      viewRoot.setTag((Object)null);
      this.headerLayout.setTag((Object)null);
      this.titleText.setTag((Object)null);
      this.setRootTag(view);
      // In executeBindings, firstListener is passed with the header layout and secondListener with
      // the back button to b_2.F. Their ids select the branch in onClick.
      this.firstListener = new ClickListenerImpl(this, 1);
      this.secondListener = new ClickListenerImpl(this, 2);
      this.invalidateAll();
   }

   @Override
   public final void onClick(int id) {
      if (id != 1) {
         if (id == 2) {
            boolean anyAction = NotificationPermissionHelper.anyAction;
            AnalyticsTracker.INSTANCE.trackAction("close");
            // Once this is true, executeBindings computes notDismissed as false, so visible stays
            // false even if the state later turns true.
            NotificationPermissionHelper.anyAction = true;
            MutableStateFlow promptState = NotificationPermissionHelper.notificationStateFlow;

            Object value;
            // The compare-and-set loop retries until FALSE is stored over the value it last read.
            do {
               value = promptState.getValue();
            } while (!promptState.compareAndSet(value, Boolean.FALSE));
         }
      } else {
         boolean anyAction = NotificationPermissionHelper.anyAction;
         // Reports an open for the IM_LIST type with four empty string arguments.
         NotificationPermissionHelper.INSTANCE.reportNotificationOpen(PermissionUtils.OpenNotificationType.IM_LIST, "", "", "", "");
      }
   }

   @Override
   public final void executeBindings() {
      long dirty;
      // The flags are read and cleared under the lock, so a change flagged during this pass is
      // kept for the next one.
      synchronized (this) {
         dirty = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      // bit 0: notification state changed, bit 1: full rebind
      long stateDirty = dirty & 3L;
      boolean visible = false;
      boolean showState;
      if (stateDirty != 0L) {
         StateFlow state = NotificationPermissionHelper.INSTANCE.getNotificationState();
         androidx.databinding.g_2.b(this, state);
         Boolean value;
         if (state != null) {
            value = (Boolean)state.getValue();
         } else {
            value = null;
         }

         // A null flow or a null value counts as false.
         if (value == null) {
            showState = false;
         } else {
            showState = value;
         }

         if (stateDirty != 0L) {
            // bits 2 and 3 record which branch the state took
            if (showState) {
               dirty |= 8L;
            } else {
               dirty |= 4L;
            }
         }
      } else {
         showState = false;
      }

      // Example: a full rebind (dirty 2) with state true and no recorded action sets 8, so
      // notDismissed is true and visible becomes true. With state false, 4 is set instead and
      // visible stays false.
      boolean notDismissed = (8L & dirty) != 0L ? !NotificationPermissionHelper.anyAction : false;
      long visibilityDirty = 3L & dirty;
      if (visibilityDirty != 0L && showState) {
         visible = notDismissed;
      }

      // The click listeners and title setup run only on a full rebind, not when only the flow
      // changed.
      if ((dirty & 2L) != 0L) {
         com.android.billingclient.api.b_2.F(this.backButton, this.secondListener);
         com.android.billingclient.api.b_2.F(this.headerLayout, this.firstListener);
         com.android.billingclient.api.b_2.G(16, this.titleText);
      }

      if (visibilityDirty != 0L) {
         com.android.billingclient.api.b_2.o(this.headerLayout, visible);
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         if (this.dirtyFlags == 0L) {
            return false;
         }
      }
      return true;
   }

   @Override
   public final void invalidateAll() {
      synchronized (this) {
         // Setting 2 is enough: it lies inside the mask 3, so the next executeBindings re-reads
         // the flow as well as rewiring the listeners.
         this.dirtyFlags = 2L;
      }

      this.requestRebind();
   }

   @Override
   protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      boolean changed = false;
      // Only a change in local field 0 with field id 0 sets bit 0; other ids report no change.
      if (localFieldId != 0) {
         return false;
      }
      StateFlow<?> flow = (StateFlow<?>)object;
      if (fieldId == 0) {
         synchronized (this) {
            this.dirtyFlags |= 1L;
            changed = true;
         }
      }
      return changed;
   }

   @Override
   public final boolean setVariable(int variableId, Object variable) {
      // The layout reads the notification state straight from its helper; it has no variables.
      return false;
   }
}
