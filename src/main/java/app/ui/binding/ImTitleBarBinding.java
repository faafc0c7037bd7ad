/*
 * Concrete binding for the header layout. It takes its name text from a PayMessageViewModel price
 * flow and routes clicks either to a back press or to payMessage. The constructor casts the mapped
 * views into the ImHeaderBinding fields plus an action button, clears their tags and requests a
 * full rebind. On a full rebind, executeBindings sets backListener on the action button and passes
 * closeListener with the icon to b_2.F. Whenever the flow or a full rebind is flagged, it hands
 * the flow's current value to AppUtils.setTextIfChanged.
 */
package app.ui.binding;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.adapter.AppUtils;

import com.lib.im.viewmodel.PayMessageViewModel;

import callback.ClickListenerCallback;
import callback.ClickListenerImpl;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

public final class ImTitleBarBinding extends ImHeaderBinding
      implements ClickListenerCallback {
   /**
    * Only slot 4 is filled by id lookup. The constructor reads slots 0 to 3 as the root, action
    * button, name text and icon.
    */
   public static final SparseIntArray viewIdIndex = new SparseIntArray();

   public final AppCompatImageView actionButton;
   public final ClickListenerImpl closeListener;
   public final ClickListenerImpl backListener;
   public long dirtyFlags;

   static {
      viewIdIndex.put(2131362388, 4);
   }

   public ImTitleBarBinding(@NonNull final View view) {
      this(view, mapBindings(null, view, 5, null, viewIdIndex));
   }

   private ImTitleBarBinding(final View view, final Object[] uRet0) {
      // The binding component is passed as null, and ImHeaderBinding forwards it first to
      // ViewDataBinding.
      super(view, (View)uRet0[3], (AppCompatTextView)uRet0[2], null);
      final AppCompatImageView rightIconView = (AppCompatImageView)uRet0[4];
      // The -1 is replaced at once by invalidateAll, which leaves only the full-rebind value 4.
      this.dirtyFlags = -1L;
      final ConstraintLayout viewRoot = (ConstraintLayout)uRet0[0];
      viewRoot.setTag(null);
      this.actionButton = (AppCompatImageView)uRet0[1];
      this.actionButton.setTag(null);
      this.iconView.setTag(null);
      this.nameText.setTag(null);
      this.setRootTag(view);
      // Id 2 leads to payMessage and id 1 leads to the back press in handleClick.
      this.closeListener = new ClickListenerImpl(this, 2);
      this.backListener = new ClickListenerImpl(this, 1);
      this.invalidateAll();
   }

   @Override
   public final void onClick(int i) {
      PayMessageViewModel viewModel;
      if (i != 1) {
         if (i == 2) {
            viewModel = this.viewModel;
            if (viewModel != null) {
               viewModel.payMessage();
            }
         }
      } else {
         View root = getRoot();
         // Wrapped contexts are unwrapped to reach the Activity; with no Activity, nothing happens.
         Context context = root.getContext();
         while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
         }
         if (context instanceof Activity) {
            ((Activity) context).onBackPressed();
         }
      }
   }

   @Override
   public final void executeBindings() {
      long dirtyFlags;
      synchronized (this) {
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      // The view model is read once, so a reassignment during this pass is not seen until the next
      // rebind.
      PayMessageViewModel viewModel = this.viewModel;
      // bit 0: title flow changed, bit 2: full rebind
      long titleDirty = 7L & dirtyFlags;
      SpannableStringBuilder text = null;
      // Any of bits 0, 1 or 2 makes this re-read the flow. With a null view model or flow, text
      // stays null and is still handed to setTextIfChanged.
      if (titleDirty != 0L) {
         MutableStateFlow title;
         if (viewModel != null) {
            title = viewModel.getPriceFlow();
         } else {
            title = null;
         }

         androidx.databinding.g_2.b(this, title);
         if (title != null) {
            text = (SpannableStringBuilder)title.getValue();
         }
      }

      // The action button gets backListener directly, while the icon receives closeListener
      // through b_2.F.
      if ((dirtyFlags & 4L) != 0L) {
         com.android.billingclient.api.b_2.H(this.actionButton);
         this.actionButton.setOnClickListener(this.backListener);
         com.android.billingclient.api.b_2.F(this.iconView, this.closeListener);
      }

      if (titleDirty != 0L) {
         AppUtils.setTextIfChanged(this.nameText, text);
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
         // The value 4 lies inside the mask 7, so the pass it triggers both rewires the listeners
         // and refreshes the text.
         this.dirtyFlags = 4L;
      }

      this.requestRebind();
   }

   @Override
   protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      boolean changed = false;
      // Only field 0 with field id 0 marks bit 0 dirty; anything else reports no change.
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
      // The pay message page sets its view model on the public field; no id is known here.
      return false;
   }
}
