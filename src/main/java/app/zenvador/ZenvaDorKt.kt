package app.zenvador

import android.os.Build
import java.util.Locale

const val previewSdk = 0

/**
 * Returns true if [codename] is not `REL` and is alphabetically at or after
 * [targetCodename], ignoring case.
 */
@Suppress("DEPRECATION")
fun isCodenameAtLeast(targetCodename: String, codename: String): Boolean {
    // "REL" never counts. Otherwise the comparison ignores case, so "tiramisu" against "S" is true
    // because "TIRAMISU" sorts at or after "S".
    return if(codename == "REL")false else codename.toUpperCase(Locale.ROOT)
        .compareTo(targetCodename.toUpperCase(Locale.ROOT)) >= 0
}

// Queries the registry for each SDK level when running on R or later.
private val Unit = run {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        SdkLevelRegistry.registerSdkLevel(Build.VERSION_CODES.R)
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        SdkLevelRegistry.registerSdkLevel(Build.VERSION_CODES.S)
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        SdkLevelRegistry.registerSdkLevel(Build.VERSION_CODES.TIRAMISU)
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        SdkLevelRegistry.registerSdkLevel(1000000)
    }
}
