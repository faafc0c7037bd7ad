/*
 * Maps seven view slots from an inflated microphone permission dialog and keeps only the two
 * buttons. bind fills the slot array through mapBindings. The constructor casts each slot, clears
 * the root's tag, registers the binding on the root and marks itself dirty. There are no
 * variables, so later passes only clear the flag.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.selretor.meet.R;

/**
 * Data binding of the microphone permission dialog (layout 2131558530,
 * dialog_record_audio_permission): a card with a title, a detail text, an icon frame, the close
 * button (negativeButton) and the allow button (positiveButton). The layout has no variables, so
 * binding only maps the views and keeps the lifecycle owner.
 */
public final class RecordAudioBinding extends ViewDataBinding {
  /** The views this binding reads by id and their slots in the mapped view array. */
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.record_audio_content, 1);
    sViewsWithIds.put(R.id.record_audio_title, 2);
    sViewsWithIds.put(R.id.record_audio_detail, 3);
    sViewsWithIds.put(R.id.record_audio_icon_frame, 4);
    sViewsWithIds.put(R.id.record_audio_close, 5);
    sViewsWithIds.put(R.id.record_audio_allow, 6);
  }

  @NonNull
  public final ImageView negativeButton;

  @NonNull
  public final TextView positiveButton;

  /**
   * -1 sets every bit, so the binding counts as pending from construction; invalidateAll then
   * narrows the flag to 0x1.
   */
  private long mDirtyFlags = -1L;

  private RecordAudioBinding(@NonNull View root, Object[] bindings) {
    // Null component and 0 observed fields; slot 0 is the root, whose tag is cleared next.
    super(null, root, 0);
    ((LinearLayout) bindings[0]).setTag(null);
    // The content, texts and icon frame are type-checked here but not kept.
    ConstraintLayout content = (ConstraintLayout) bindings[1];
    // Each cast fails with ClassCastException if the layout's view for that slot has a different
    // type.
    TextView titleText = (TextView) bindings[2];
    TextView detailText = (TextView) bindings[3];
    FrameLayout iconFrame = (FrameLayout) bindings[4];
    this.negativeButton = (ImageView) bindings[5];
    this.positiveButton = (TextView) bindings[6];
    // Stores this binding on the root so that DataBindingUtil.getBinding can return it.
    setRootTag(root);
    invalidateAll();
  }

  @NonNull
  public static RecordAudioBinding bind(@NonNull View view) {
    // 7 slots: the root at 0, plus the six ids mapped to slots 1 through 6.
    return new RecordAudioBinding(view, mapBindings(null, view, 7, null, sViewsWithIds));
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
