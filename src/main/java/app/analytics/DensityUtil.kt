/*
 * Shared start-up timestamps that stay 0 until the code being timed assigns them, so 0 means not
 * yet recorded.
 */
package app.analytics

/**
 * Start-up timestamps (System.currentTimeMillis) that the launch reports measure against:
 * the application attached and created, the splash screen created and started.
 */
object DensityUtil {
    @JvmStatic
    var attachTime = 0L

    @JvmStatic
    var appCreateTime = 0L

    @JvmStatic
    var splashCreateTime = 0L

    @JvmStatic
    var splashStartTime = 0L
}
