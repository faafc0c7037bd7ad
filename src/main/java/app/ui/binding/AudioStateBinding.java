package app.ui.binding;

import com.selretor.meet.R;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.lib.im.popup.RecordAudioStatePopup;

/**
 * The 1 passed to super reserves one observed field, the popup's state flow.
 */
public abstract class AudioStateBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView anchorView;

  /**
   * Set by the caller; c() reads it on each pass, and null makes the icon hidden.
   */
  public RecordAudioStatePopup audioStatePopup;

  public AudioStateBinding(Object _bindingComponent, View _root, AppCompatImageView anchorView) {
    super(_bindingComponent, _root, 1);
    this.anchorView = anchorView;
  }

  @NonNull
  public static AudioStateBinding inflate(@NonNull LayoutInflater inflater) {
    // Loads the shared binder mapper first.
    return (AudioStateBinding) ViewDataBinding.inflateInternal(inflater, R.layout.audio_state, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AudioStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Loads the shared binder mapper first.
    return (AudioStateBinding) ViewDataBinding.inflateInternal(inflater, R.layout.audio_state, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AudioStateBinding bind(@NonNull View view) {
    // Loads the shared binder mapper first.
    // Binds an existing view, which must come from the audio_state layout or the cast fails.
    return (AudioStateBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.audio_state);
  }
}
