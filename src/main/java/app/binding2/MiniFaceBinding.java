/*
 * Wraps a layout whose root view is itself a MiniFaceView, so the binding needs no child lookups
 * and both fields hold that one root.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lib.live.widget.MiniFaceView;

import androidx.viewbinding.ViewBinding;
import com.selretor.meet.R;

public final class MiniFaceBinding implements ViewBinding {
    @NonNull
    public final MiniFaceView rootView;

    /** Same view as rootView, under the name FloatingCameraXService's helpers use. */
    @NonNull
    public final MiniFaceView faceView;

    public MiniFaceBinding(@NonNull MiniFaceView rootView) {
        this.rootView = rootView;
        this.faceView = rootView;
    }

    @NonNull
    public static MiniFaceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MiniFaceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only so the inflater can build layout params for the root; attaching
        // happens on the next line, and with attachToParent true a null parent throws there.
        View root = inflater.inflate(R.layout.mini_face, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MiniFaceBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast throws ClassCastException if the given root is not a MiniFaceView.
        return new MiniFaceBinding((MiniFaceView) rootView);
    }

    @Override
    @NonNull
    public MiniFaceView getRoot() {
        return rootView;
    }
}
