/*
 * The version is fixed at construction, while maxSize and directory are mutable and are assigned
 * after it.
 */
package image

/**
 * Settings of the image disk cache that MyApp keeps in AppConfig.imageConfig: the cache format
 * version it was given, its size limit in bytes and its folder under the app's cache dir.
 */
class DiskCacheConfig(val version: Int) {
    var maxSize: Long = 0L
    var directory: String = ""
}
