package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.u_2;

import com.lib.im.popup.RecordAudioStatePopup;

/**
 * The 1 passed to super reserves one observed field, the popup's state flow.
 */
public abstract class AudioStateBinding extends u_2 {
  @NonNull
  public final AppCompatImageView iconView;

  /**
   * Set by the caller; c() reads it on each pass, and null makes the icon hidden.
   */
  public RecordAudioStatePopup audioStatePopup;

  public AudioStateBinding(Object _bindingComponent, View _root, AppCompatImageView iconView) {
    super(_bindingComponent, 1, _root);
    this.iconView = iconView;
  }

  @NonNull
  public static AudioStateBinding inflate(@NonNull LayoutInflater inflater) {
    // Loads the shared binder mapper first.
    DataBinderMapperImpl mapper = androidx.databinding.f_2.a;
    return (AudioStateBinding) u_2.i(inflater, R.layout.audio_state, null, false, null);
  }

  @NonNull
  public static AudioStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Loads the shared binder mapper first.
    DataBinderMapperImpl mapper = androidx.databinding.f_2.a;
    return (AudioStateBinding) u_2.i(inflater, R.layout.audio_state, root, attachToRoot, null);
  }

  @NonNull
  public static AudioStateBinding bind(@NonNull View view) {
    // Loads the shared binder mapper first.
    DataBinderMapperImpl mapper = androidx.databinding.f_2.a;
    // Binds an existing view, which must come from the audio_state layout or the cast fails.
    return (AudioStateBinding) u_2.b(null, R.layout.audio_state, view);
  }
}
