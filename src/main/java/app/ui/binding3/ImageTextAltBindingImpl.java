/*
 * Generated binding for the icon-and-label layout: the constructor maps the inflated views into an
 * array, keeps the root, icon and label, and schedules a first rebind. pendingFlags is the dirty
 * mask shared by invalidateAll, which writes it under the object lock, and executeBindings, which
 * drains it.
 */
package app.ui.binding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ImageTextAltBindingImpl extends ImageTextAltBinding {
   /**
    * Only slots 2 to 4 come from this map; slots 0 and 1 are read as the root layout and the
    * label.
    */
   public static final SparseIntArray viewIdMap = new SparseIntArray();
   public long pendingFlags;
   public final ConstraintLayout rootLayout;

   static {
      viewIdMap.put(2131362229, 2);
      viewIdMap.put(2131361978, 3);
      viewIdMap.put(2131362004, 4);
   }

   public ImageTextAltBindingImpl(View root) {
      this(root, mapBindings(null, root, 5, null, viewIdMap));
   }

   private ImageTextAltBindingImpl(View root, Object[] bindings) {
      super(null, root, (AppCompatImageView)bindings[3], (AppCompatTextView)bindings[1]);
      // Overwritten by invalidateAll at the end of the constructor, which leaves only bit 1 set.
      this.pendingFlags = -1L;
      // The other mapped views are only type-checked
      AppCompatTextView secondText = (AppCompatTextView)bindings[4];
      AppCompatImageView secondImage = (AppCompatImageView)bindings[2];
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
         // Copying and zeroing under the lock means an invalidation during this pass sets a fresh
         // bit for the next one.
         dirtyFlags = this.pendingFlags;
         this.pendingFlags = 0L;
      }

      // Bit 1 is set only by invalidateAll, so these calls run once per full invalidation.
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
      return false;
   }

   @Override
   public final boolean setVariable(int variableId, Object variable) {
      return false;
   }
}
