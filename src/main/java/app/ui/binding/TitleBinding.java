package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.u_2;

/**
 * Data-binding base for the title layout; the 0 passed to super means no observed fields are
 * tracked.
 */
public abstract class TitleBinding extends u_2 {
  @NonNull
  public final AppCompatTextView titleView;

  public TitleBinding(Object _bindingComponent, View _root, AppCompatTextView titleView) {
    super(_bindingComponent, 0, _root);
    this.titleView = titleView;
  }

  @NonNull
  public static TitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Loads the shared binder mapper first.
    DataBinderMapperImpl mapper = androidx.databinding.f_2.a;
    // Returns null-parent, unattached views; the cast relies on the mapper creating a TitleBinding
    // for this layout.
    return (TitleBinding) u_2.i(inflater, R.layout.title, null, false, null);
  }

  @NonNull
  public static TitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Loads the shared binder mapper first.
    DataBinderMapperImpl mapper = androidx.databinding.f_2.a;
    return (TitleBinding) u_2.i(inflater, R.layout.title, root, attachToRoot, null);
  }

  @NonNull
  public static TitleBinding bind(@NonNull View view) {
    // Loads the shared binder mapper first.
    DataBinderMapperImpl mapper = androidx.databinding.f_2.a;
    // Binds an existing view, which must come from the title layout or the cast fails.
    return (TitleBinding) u_2.b(null, R.layout.title, view);
  }
}
