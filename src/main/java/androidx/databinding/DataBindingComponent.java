package androidx.databinding;

/**
 * The app's binding component, as the data-binding compiler generates it. The app declares no
 * instance binding adapters, so it has no getters; bindings receive it (usually null) through
 * DataBindingUtil.getDefaultComponent().
 */
public interface DataBindingComponent {
}
