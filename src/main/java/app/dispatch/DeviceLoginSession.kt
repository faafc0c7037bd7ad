package app.dispatch

import com.facebook.login.DefaultAudience
import com.facebook.login.G_2
import com.facebook.login.LoginBehavior
import com.facebook.login.o_2
import com.facebook.login.widget.DeviceLoginButton

/**
 * Click handler that switches the login to device authentication.
 */
class DeviceLoginSession(@JvmField val mButton: DeviceLoginButton) : LoginClickHandler(mButton) {
    override fun getLoginManager(): G_2 {
        var loginManager: G_2 = o_2.n.value

        val defaultAudience: DefaultAudience = mButton.defaultAudience

        // The audience and DEVICE_AUTH behavior are set on the object read from o_2.n itself, not
        // on a copy.
        loginManager.b = defaultAudience
        loginManager.a = LoginBehavior.DEVICE_AUTH

        mButton.deviceRedirectUri

        return loginManager
    }
}
