/*
 * Implements the title layout's binding. The constructor maps the views into three slots, keeps
 * the root and title, and schedules a first pass. With no variables or observed fields,
 * executeBindings acts only after invalidateAll sets bit 0x1, and then passes fixed values with
 * both views to a helper.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.selretor.meet.R;

public final class TitleBindingImpl extends TitleBinding {

  /**
   * Maps title_filter to slot 2; the constructor reads slot 0 as the root and slot 1 as the title.
   */
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();

  static {
    VIEW_IDS.put(R.id.title_filter, 2);
  }

  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Starts nonzero; the constructor then sets it to exactly 0x1 through invalidateAll.
   */
  public long dirtyFlags = -1;

  public TitleBindingImpl(@NonNull View root) {
    this(root, mapBindings(null, root, 3, null, VIEW_IDS));
  }

  private TitleBindingImpl(View _root, Object[] bindings) {
    super(null, _root, (AppCompatTextView) bindings[1]);
    AppCompatTextView titleFilter = (AppCompatTextView) bindings[2];
    this.rootView = (ConstraintLayout) bindings[0];
    this.rootView.setTag(null);
    this.titleView.setTag(null);
    setRootTag(_root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags == 0) {
        return false;
      }
    }
    return true;
  }

  @Override
  protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected final void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // After the first pass dirtyFlags is 0, so later rebinds do nothing until invalidateAll runs
    // again.
    if ((dirtyFlags & 0x1L) != 0) {
          com.android.billingclient.api.b_2.G(12, this.rootView);
          com.android.billingclient.api.b_2.G(300, this.titleView);
    }
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
