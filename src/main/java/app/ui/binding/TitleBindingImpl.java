package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.u_2;

public final class TitleBindingImpl extends TitleBinding {

  /**
   * Maps extra view ids to their slots in the bindings array; title_filter lands in slot 2.
   */
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();

  static {
    VIEW_IDS.put(R.id.title_filter, 2);
  }

  @NonNull
  public final ConstraintLayout rootView;

  public long dirtyFlags = -1;

  public TitleBindingImpl(@NonNull View root) {
    // Collects three views: slot 0 is the root, slot 1 the title, slot 2 the filter.
    this(root, u_2.m(root, 3, null, VIEW_IDS));
  }

  private TitleBindingImpl(View _root, Object[] bindings) {
    super(null, _root, (AppCompatTextView) bindings[1]);
    AppCompatTextView titleFilter = (AppCompatTextView) bindings[2];
    this.rootView = (ConstraintLayout) bindings[0];
    // Tags are cleared once read so later rebinding does not treat them as layout markers.
    this.rootView.setTag(null);
    this.titleView.setTag(null);
    r(_root);
    // Marks everything dirty and schedules the first binding pass.
    j();
  }

  @Override
  public final void j() {
    synchronized(this) {
        // Bit 1 is the only flag this binding uses, meaning the static setup below is still
        // pending.
        dirtyFlags = 0x1L;
    }
    p();
  }

  @Override
  public final boolean h() {
    synchronized(this) {
      if (dirtyFlags == 0) {
        return false;
      }
    }
    return true;
  }

  @Override
  public final boolean n(int localFieldId, int fieldId, Object object) {
    return false;
  }

  @Override
  public final void c() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    if ((dirtyFlags & 0x1L) != 0) {
          // Runs once per invalidation; after c() clears the flags, later passes skip these calls.
          com.android.billingclient.api.b_2.G(12, this.rootView);
          com.android.billingclient.api.b_2.G(300, this.titleView);
    }
  }
}
