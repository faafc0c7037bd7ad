package app.dispatch

import android.content.DialogInterface
import androidx.core.content.edit
import com.facebook.login.G_2
import sdk.AuthTokenStore
import sdk.ProfileStore
import sdk.TokenManager

// Simple wrapper: DialogInterface.OnClickListener with a single non-nullable dependency
class LogoutClickListener(val loginManager: G_2) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, i: Int) {
        // Clear in-app SDK state
        TokenManager.companion.getInstance().setCurrentToken(null, true)
        // Current token, auth token and profile are all cleared, with the first and last change
        // also broadcast.
        AuthTokenStore.setCurrent(null)
        ProfileStore.companion.getInstance().setCurrentProfile(null, true)
        // Disable express login
        loginManager.c.edit { putBoolean("express_login_allowed", false) }
    }
}
