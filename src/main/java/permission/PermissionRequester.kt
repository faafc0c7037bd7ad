/*
 * Registers a multiple-permission launcher at construction, which is why it must exist before the
 * activity starts. Callers use setPermissions and then setListener to run a request. The
 * launcher's callback reports which of the requested permissions are now granted.
 */
package permission

import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat

/**
 * Asks for runtime permissions for [activity]. It must be created before the activity is started
 * (in onCreate); setting the listener starts the request, and permissions already granted are
 * reported at once without asking.
 */
class PermissionRequester(private val activity: ComponentActivity) {

    private var permissions: List<String> = emptyList()

    private var listener: PermissionResultListener? = null

    /**
     * A permission counts as granted if the dialog granted it or it was already held. Asking for
     * camera and mic with camera already held reports both when mic is allowed.
     */
    private val launcher = activity.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
        val granted = ArrayList(permissions.filter { result[it] == true || isGranted(it) })
        listener?.onPermissionResult(granted, granted.size == permissions.size)
    }

    fun setPermissions(permissions: List<String>) {
        this.permissions = permissions
    }

    /** Sets [listener] and asks for the permissions not granted yet. */
    fun setListener(listener: PermissionResultListener) {
        this.listener = listener
        // setPermissions must come first. With an empty list nothing is asked, and the listener
        // gets an empty list with all set to true.
        val missing = permissions.filterNot { isGranted(it) }
        if (missing.isEmpty()) {
            listener.onPermissionResult(ArrayList(permissions), true)
        } else {
            launcher.launch(missing.toTypedArray())
        }
    }

    private fun isGranted(permission: String): Boolean =
        ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED
}
