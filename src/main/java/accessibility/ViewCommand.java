package accessibility;

import android.view.View;
import androidx.core.view.accessibility.AccessibilityViewCommand;

/**
 * Interface for commands that operate on a View.
 */
public interface ViewCommand {
    /**
     * Performs the operation on the given view
     *
     * @param aRootView The view to operate on
     * @param p The arguments for the command
     * @return true if the operation was successful
     */
    boolean perform(View aRootView, AccessibilityViewCommand.CommandArguments p);
}
