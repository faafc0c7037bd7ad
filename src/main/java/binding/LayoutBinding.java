package binding;

import androidx.viewbinding.ViewBinding;

/**
 * The view binding type under the name the hand-written bindings import; getRoot() comes from
 * {@link ViewBinding}.
 */
public interface LayoutBinding extends ViewBinding {
}
