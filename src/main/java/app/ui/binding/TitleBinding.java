package app.ui.binding;

import com.selretor.meet.R;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * Data-binding base for the title layout; the 0 passed to super means no observed fields are
 * tracked.
 */
public abstract class TitleBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView titleView;

  public TitleBinding(Object _bindingComponent, View _root, AppCompatTextView titleView) {
    super(_bindingComponent, _root, 0);
    this.titleView = titleView;
  }

  @NonNull
  public static TitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Loads the shared binder mapper first.
    // Returns null-parent, unattached views; the cast relies on the mapper creating a TitleBinding
    // for this layout.
    return (TitleBinding) ViewDataBinding.inflateInternal(inflater, R.layout.title, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Loads the shared binder mapper first.
    return (TitleBinding) ViewDataBinding.inflateInternal(inflater, R.layout.title, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TitleBinding bind(@NonNull View view) {
    // Loads the shared binder mapper first.
    // Binds an existing view, which must come from the title layout or the cast fails.
    return (TitleBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.title);
  }
}
