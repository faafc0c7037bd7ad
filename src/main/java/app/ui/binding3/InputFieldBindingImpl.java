/*
 * Generated binding that copies the view model's inputText flow into the edit field and enables
 * the action button only while that text is non-empty. Three bits in pendingFlags drive
 * executeBindings: bit 1 when the observed flow changes, bit 2 when setViewModel swaps the model,
 * bit 4 on invalidateAll. Any of them refreshes the text, button state and color, but only bit 4
 * reinstalls the text watcher and click listener. setViewModel and invalidateAll set their bits
 * under the object lock and request a rebind; onFieldChange sets bit 1 under the same lock and
 * returns true.
 */
package app.ui.binding3;

import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.g_2;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

import app.adapter.AppUtils;
import app.click.ActionClickListener;
import com.lib.common.viewmodel.CommonViewModel2;
import com.lib.mine.fragment.InputLimitWatcher;

public final class InputFieldBindingImpl extends InputFieldBinding {
   public static final SparseIntArray viewIdMap = new SparseIntArray();
   /**
    * Created once here and wrapped in a new InputLimitWatcher each time bit 4 is processed.
    */
   public final com.android.billingclient.api.q_2 textListener;
   public long pendingFlags;
   public final ConstraintLayout rootLayout;
   public final AppCompatTextView actionButton;
   public final ActionClickListener clickListener;

   static {
      // Slots 3 and 4 come from this map; slots 0 to 2 are the root, the input and the action
      // button.
      viewIdMap.put(2131363076, 3);
      viewIdMap.put(2131362378, 4);
   }

   public InputFieldBindingImpl(View root) {
      this(root, mapBindings(null, root, 5, null, viewIdMap));
   }

   private InputFieldBindingImpl(View root, Object[] bindings) {
      super(null, root, (AppCompatEditText)bindings[1], (AppCompatImageView)bindings[4]);
      this.textListener = new com.android.billingclient.api.q_2(this, 28);
      // Overwritten by invalidateAll at the end of the constructor, which sets bit 4.
      this.pendingFlags = -1L;
      // Only type-checked, not kept
      AppCompatTextView titleText = (AppCompatTextView)bindings[3];
      this.input.setTag(null);
      this.rootLayout = (ConstraintLayout)bindings[0];
      this.rootLayout.setTag(null);
      this.actionButton = (AppCompatTextView)bindings[2];
      this.actionButton.setTag(null);
      this.setRootTag(root);
      this.clickListener = new ActionClickListener(this, 8);
      // Called last so every final field, both listeners included, is assigned before the
      // requested rebind reads them.
      this.invalidateAll();
   }

   @Override
   protected final void executeBindings() {
      long dirtyFlags = 0L;
      synchronized (this) {
         dirtyFlags = this.pendingFlags;
         this.pendingFlags = 0L;
      }

      CommonViewModel2 viewModel = this.mViewModel;
      // Mask 7 covers bits 1, 2 and 4, so a flow emission, a new model or a full invalidation all
      // recompute the text state.
      long textFlags = dirtyFlags & 7L;
      boolean hasText = false;
      InputLimitWatcher inputFilter = null;
      String value;
      int textColor;
      if (textFlags != 0L) {
         MutableStateFlow<String> textFlow;
         if (viewModel != null) {
            textFlow = viewModel.inputText;
         } else {
            textFlow = null;
         }

         // Registers this binding as observer of the flow, so an emitted value reaches
         // onFieldChange() and sets bit 1.
         g_2.b(this, textFlow);
         if (textFlow != null) {
            value = (String)textFlow.getValue();
         } else {
            value = null;
         }

         // Example: a null model or a value of "" leaves hasText false and the button disabled; a
         // value of "a" enables it.
         if (value != null && value.length() > 0) {
            hasText = true;
         }

         if (textFlags != 0L) {
            dirtyFlags |= hasText ? 16L : 8L;
         }

         // The button looks and acts enabled only while there is input
         textColor = getColorFromResource(this.actionButton, hasText ? 2131099728 : 2131099737);
      } else {
         textColor = 0;
         value = null;
      }

      // When textFlags was zero, value is null and textColor is 0, but this block is then skipped,
      // so those defaults never reach the views.
      if ((7L & dirtyFlags) != 0L) {
         AppUtils.setTextIfChanged(this.input, value);
         this.actionButton.setEnabled(hasText);
         this.actionButton.setTextColor(textColor);
      }

      // Bit 4 comes only from invalidateAll, so this runs on the first pass and again only after
      // another full invalidation.
      if ((dirtyFlags & 4L) != 0L) {
         AppCompatEditText view = this.input;
         com.android.billingclient.api.q_2 listener = this.textListener;
         if (listener != null) {
            inputFilter = new InputLimitWatcher(listener, 4);
         }

         int ignoredId = com.selretor.meet.R.id.textWatcher;
         // The current watcher is kept in a view tag so it can be replaced
         Object oldValue = view.getTag(2131362977);
         view.setTag(2131362977, inputFilter);
         TextWatcher oldWatcher = (TextWatcher)oldValue;
         // The old watcher is removed before the new one is added, so repeated invalidations never
         // leave two watchers on the field.
         if (oldWatcher != null) {
            view.removeTextChangedListener(oldWatcher);
         }

         if (inputFilter != null) {
            view.addTextChangedListener(inputFilter);
         }

         com.android.billingclient.api.b_2.G(16, this.rootLayout);
         com.android.billingclient.api.b_2.G(24, this.actionButton);
         this.actionButton.setOnClickListener(this.clickListener);
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         return this.pendingFlags != 0L;
      }
   }

   @Override
   public final void invalidateAll() {
      synchronized (this) {
         // Replaces the mask instead of adding to it; pending bits 1 and 2 are not lost, because
         // bit 4 falls inside mask 7 and recomputes the same text state.
         this.pendingFlags = 4L;
      }

      this.requestRebind();
   }

   @Override
   protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      boolean changed = false;
      // Slot 0 is the only observed field, matching the one slot reserved by the base class.
      if (localFieldId != 0) {
         return false;
      }

      StateFlow<?> flow = (StateFlow<?>)object;
      if (fieldId == 0) {
         synchronized (this) {
            // A true return lets the framework schedule the rebind that drains this bit.
            this.pendingFlags = this.pendingFlags | 1L;
            changed = true;
         }
      }

      return changed;
   }

   @Override
   public final boolean setVariable(int variableId, Object variable) {
      // The only variable is the view model, set through setViewModel; no other id is known here.
      return false;
   }

   @Override
   public final void setViewModel(CommonViewModel2 viewModel) {
      this.mViewModel = viewModel;
      synchronized (this) {
         // Bit 2 lies inside mask 7, so the next pass reads inputText from the new model, or
         // treats the text as empty if the model is null.
         this.pendingFlags |= 2L;
      }
      this.requestRebind();
   }
}
