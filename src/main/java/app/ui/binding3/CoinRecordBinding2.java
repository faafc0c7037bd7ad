/*
 * Declares the data-binding class for a coin-record row: three text views and a record variable.
 * Its concrete behaviour comes from the generated implementation. Each static factory goes through
 * ViewDataBinding with the same layout id and the default binding component, then casts the result
 * to this type.
 */
package app.ui.binding3;

import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.lib.common.http.api.user.UserCoinRecord;

public abstract class CoinRecordBinding2 extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView timeText;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView valueText;

  /**
   * Plain public field with no setter or change notification. Assigning it does not schedule a
   * rebind by itself.
   */
  public UserCoinRecord coinRecord;

  public CoinRecordBinding2(Object _bindingComponent, View _root,
      @NonNull AppCompatTextView valueText, @NonNull AppCompatTextView timeText,
      @NonNull AppCompatTextView titleText) {
    // The third argument is the number of observable local fields. It is zero here, so no field
    // changes are tracked.
    super(_bindingComponent, _root, 0);
    this.valueText = valueText;
    this.timeText = timeText;
    this.titleText = titleText;
  }

  @NonNull
  public static CoinRecordBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // reading the mapper makes sure its class is initialized first
    // Either inflate path returns whatever binding inflateInternal creates for this layout. The
    // cast fails if that is not a CoinRecordBinding2.
    return (CoinRecordBinding2) ViewDataBinding.inflateInternal(inflater, 2131558611, parent,
        attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CoinRecordBinding2 inflate(@NonNull LayoutInflater inflater) {
    return (CoinRecordBinding2) ViewDataBinding.inflateInternal(inflater, 2131558611, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CoinRecordBinding2 bind(@NonNull View view) {
    // Binds an existing view that was inflated from this layout. The cast fails if the binding
    // created for the view is of another type.
    return (CoinRecordBinding2) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, 2131558611);
  }
}
