package app.dispatch

import com.facebook.login.DefaultAudience
import com.facebook.login.DeviceLoginManager
import com.facebook.login.LoginBehavior
import com.facebook.login.LoginManager
import com.facebook.login.widget.DeviceLoginButton

/**
 * Click handler that switches the login to device authentication.
 *
 * The Facebook SDK's LoginButton.LoginClickListener this extended is a protected inner class of
 * LoginButton, reachable only from inside a LoginButton subclass (DeviceLoginButton is final and
 * installs its own); so this class only supplies the configured login manager.
 */
class DeviceLoginSession(@JvmField val mButton: DeviceLoginButton) {
    fun getLoginManager(): LoginManager {
        var loginManager: DeviceLoginManager = DeviceLoginManager.instance

        val defaultAudience: DefaultAudience = mButton.defaultAudience

        // The audience and DEVICE_AUTH behavior are set on the shared DeviceLoginManager instance
        // itself, not on a copy.
        loginManager.setDefaultAudience(defaultAudience)
        loginManager.setLoginBehavior(LoginBehavior.DEVICE_AUTH)

        loginManager.deviceRedirectUri = mButton.deviceRedirectUri

        return loginManager
    }
}
