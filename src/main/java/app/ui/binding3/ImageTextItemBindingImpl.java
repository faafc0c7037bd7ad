/*
 * Generated binding for the list-item layout: the constructor maps the inflated views into a
 * six-slot array, keeps the root, icon and label, and requests the first rebind. invalidateAll
 * sets bit 1 of pendingFlags under the object lock, and executeBindings takes and clears the mask
 * before applying the two layout calls once.
 */
package app.ui.binding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ImageTextItemBindingImpl extends ImageTextItemBinding {
   /**
    * Slots 2 to 5 come from this map; slot 0 is the root and slot 1 is the label.
    */
   public static final SparseIntArray viewIdMap = new SparseIntArray();
   public long pendingFlags;
   public final ConstraintLayout rootLayout;

   static {
      viewIdMap.put(2131362384, 2);
      viewIdMap.put(2131361978, 3);
      viewIdMap.put(2131363076, 4);
      viewIdMap.put(2131363056, 5);
   }

   public ImageTextItemBindingImpl(View root) {
      // Six slots, since the largest index read is 5.
      this(root, mapBindings(null, root, 6, null, viewIdMap));
   }

   private ImageTextItemBindingImpl(View root, Object[] bindings) {
      super(null, root, (AppCompatImageView)bindings[3], (AppCompatTextView)bindings[1]);
      // Replaced by invalidateAll at the end of the constructor, which sets only bit 1.
      this.pendingFlags = -1L;
      // The other mapped views are only type-checked
      AppCompatImageView secondImage = (AppCompatImageView)bindings[2];
      AppCompatTextView secondText = (AppCompatTextView)bindings[5];
      AppCompatTextView thirdText = (AppCompatTextView)bindings[4];
      this.rootLayout = (ConstraintLayout)bindings[0];
      this.rootLayout.setTag(null);
      this.label.setTag(null);
      this.setRootTag(root);
      this.invalidateAll();
   }

   @Override
   protected final void executeBindings() {
      long dirtyFlags = 0L;
      synchronized (this) {
         dirtyFlags = this.pendingFlags;
         this.pendingFlags = 0L;
      }

      // Only invalidateAll sets bit 1, so nothing else makes these calls run again.
      if ((dirtyFlags & 1L) != 0L) {
         com.android.billingclient.api.b_2.G(16, this.rootLayout);
         com.android.billingclient.api.b_2.G(24, this.label);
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
         this.pendingFlags = 1L;
      }

      this.requestRebind();
   }

   @Override
   protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // No observable field exists here (count 0), so there is no change to report.
      return false;
   }

   @Override
   public final boolean setVariable(int variableId, Object variable) {
      return false;
   }
}
