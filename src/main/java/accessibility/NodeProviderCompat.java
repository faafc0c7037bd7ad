package accessibility;

import android.os.Build;
import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeProvider;

public class NodeProviderCompat {
    public final Object provider;

    // Constructor that handles API levels
    public NodeProviderCompat() {
        // Android O (API 26) and later get the API 26 provider; earlier versions fall back to the
        // base provider.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            provider = new NodeProviderApi26(this);
        } else {
            provider = new NodeProviderBase(this);
        }
    }

    // Create node info for a virtual view
    public NodeInfoCompat createAccessibilityNodeInfo(int virtualViewId) {
        return null;
    }

    // Find focused node
    public NodeInfoCompat findFocus(int focus) {
        return null;
    }

    // Perform an action on a virtual view
    public boolean performAction(int virtualViewId, int action, Bundle arguments) {
        return false;
    }

    // Wraps an existing platform provider
    public NodeProviderCompat(AccessibilityNodeProvider provider) {
        this.provider = provider;
    }
}
