/*
 * Keeps an anchor icon in step with the audio state held in the popup's state flow. A flow change
 * or a full invalidation sets bits in dirtyFlags, and executeBindings takes and clears those bits
 * under the lock. It then reads the current ChatState, derives one boolean and hands it, with
 * anchorView, to a helper. The popup is a plain public field, not a binding variable, so a new
 * value is read only on a later rebind that has a dirty bit set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.lib.im.popup.RecordAudioStatePopup;
import com.lib.im.viewmodel.ChatState;
import com.lib.im.viewmodel.ErrorChatState;
import com.lib.im.viewmodel.Recording;

import kotlinx.coroutines.flow.StateFlow;

public final class AudioStateBindingImpl extends AudioStateBinding {

  public static final SparseIntArray VIEW_IDS = new SparseIntArray();

  static {
    VIEW_IDS.put(2131363085, 2);
  }

  /**
   * Bit 0x1 marks a flow change and 0x4 a full invalidation; 0x8 and 0x10 are set only on the
   * local copy inside executeBindings.
   */
  public long dirtyFlags;

  public AudioStateBindingImpl(Object bindingComponent, View _root, AppCompatImageView _icon) {
    super(bindingComponent, _root, _icon);
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x4L;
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
    boolean changed = false;
    if (localFieldId != 0) {
      return false;
    }
    StateFlow<?> audioStateFlow = (StateFlow<?>) object;
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
        changed = true;
      }
    }
    return changed;
  }

  @Override
  protected final void executeBindings() {
    long dirtyFlags;
    // The snapshot and reset happen together under the lock, so a change that arrives during the
    // pass sets a fresh bit for the next pass.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    RecordAudioStatePopup audioStatePopup = this.audioStatePopup;
    long popupFlags = dirtyFlags & 0x7L;
    boolean iconVisible = false;
    ChatState audioState = null;
    boolean notHiddenByLoading;
    if (popupFlags != 0) {
      StateFlow<ChatState> audioStateFlow;
      if (audioStatePopup != null) {
        audioStateFlow = audioStatePopup.audioStateFlow;
      } else {
        audioStateFlow = null;
      }
      androidx.databinding.g_2.b(this, audioStateFlow);
      if (audioStateFlow != null) {
        audioState = audioStateFlow.getValue();
      }
      // Example: a Recording state whose getHover() is true gives false here, which sets bit 0x8
      // and leaves the final flag false; a null popup or flow leaves audioState null and gives
      // true.
      notHiddenByLoading = !(audioState != null && audioState instanceof Recording
          && ((Recording) audioState).getHover());
      if (popupFlags != 0) {
        if (notHiddenByLoading) {
          dirtyFlags |= 0x10L;
        } else {
          dirtyFlags |= 0x8L;
        }
      }
    } else {
      notHiddenByLoading = false;
    }
    boolean notFailed = (dirtyFlags & 0x10L) != 0
        ? !(audioState != null ? audioState instanceof ErrorChatState : false)
        : false;
    long pendingFlags = dirtyFlags & 0x7L;
    // Example: an ErrorChatState gives notHiddenByLoading true but notFailed false, so the flag
    // stays false; any other non-Recording state, or null, gives true.
    if (pendingFlags != 0 && notHiddenByLoading) {
      iconVisible = notFailed;
    }
    if (pendingFlags != 0) {
      com.android.billingclient.api.b_2.o(this.anchorView, iconVisible);
    }
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    return false;
  }

  /** Maps the views of a root inflated from this layout into the slots the mapper reads. */
  public static Object[] mapBindings(View root, int count, SparseIntArray viewsWithIds) {
    return mapBindings(null, root, count, null, viewsWithIds);
  }
}
