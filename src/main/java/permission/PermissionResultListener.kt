package permission

/** Result of a [PermissionRequester] request. */
interface PermissionResultListener {
    /** [permissions] are the ones granted; [all] is true when every requested one was granted. */
    fun onPermissionResult(permissions: ArrayList<String>, all: Boolean)
}
