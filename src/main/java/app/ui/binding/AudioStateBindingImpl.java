package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.lib.im.popup.RecordAudioStatePopup;
import com.lib.im.viewmodel.AudioRecordFail;
import com.lib.im.viewmodel.AudioRecordLoading;
import com.lib.im.viewmodel.AudioRecordState;

import kotlinx.coroutines.flow.o0;

public final class AudioStateBindingImpl extends AudioStateBinding {

  public static final SparseIntArray VIEW_IDS = new SparseIntArray();

  static {
    // Registers one extra view id for slot 2 of the bindings array.
    VIEW_IDS.put(2131363085, 2);
  }

  public long dirtyFlags;

  public AudioStateBindingImpl(Object bindingComponent, View _root, AppCompatImageView _icon) {
    super(bindingComponent, _root, _icon);
  }

  @Override
  public final void j() {
    synchronized(this) {
        // Bit 4 means the popup variable needs binding; bit 1 means the flow emitted.
        dirtyFlags = 0x4L;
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
    boolean changed = false;
    if (localFieldId != 0) {
      return false;
    }
    // Field 0 is the audio state flow; any other local field is ignored.
    o0 audioStateFlow = (o0) object;
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
        changed = true;
      }
    }
    return changed;
  }

  @Override
  public final void c() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    RecordAudioStatePopup audioStatePopup = this.audioStatePopup;
    // Mask 0x7 covers the flow change, the popup change and full invalidation.
    long popupFlags = dirtyFlags & 0x7L;
    boolean iconVisible = false;
    AudioRecordState audioState = null;
    boolean notHiddenByLoading;
    if (popupFlags != 0) {
      o0 audioStateFlow;
      if (audioStatePopup != null) {
        audioStateFlow = audioStatePopup.audioStateFlow;
      } else {
        audioStateFlow = null;
      }
      // Registers or replaces the flow listener, so later emissions mark field 0 dirty again.
      androidx.databinding.g_2.b(this, audioStateFlow);
      if (audioStateFlow != null) {
        audioState = (AudioRecordState) audioStateFlow.getValue();
      }
      // The icon hides only when a Loading state asks for it; null or other states leave it shown.
      notHiddenByLoading = !(audioState != null && audioState instanceof AudioRecordLoading
          && ((AudioRecordLoading) audioState).hideIcon);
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
    // Bit 16 is set only on the not-hidden path, so failure is checked only when loading isn't
    // hiding the icon.
    boolean notFailed = (dirtyFlags & 0x10L) != 0
        ? !(audioState != null ? audioState instanceof AudioRecordFail : false)
        : false;
    long pendingFlags = dirtyFlags & 0x7L;
    // The icon shows only if neither Loading hid it nor the state is a failure; null state gives
    // visible.
    if (pendingFlags != 0 && notHiddenByLoading) {
      iconVisible = notFailed;
    }
    if (pendingFlags != 0) {
      com.android.billingclient.api.b_2.o(this.iconView, iconVisible);
    }
  }
}
