/*
 * Wires the login screen to LoginViewModel. Typing in either input reruns onInputChanged, which
 * enables or dims the two buttons; the send-code button calls sendCode, and the login button's
 * listener logs in. Replies come back through the view model's LiveData. Both send-code outcomes
 * rerun onInputChanged, and a successful login goes to the dispatch that saves the user and leaves
 * the screen.
 */
package com.lib.login

import androidx.activity.viewModels
import app.AppContext
import app.callbacks.ClickListener
import app.callbacks.DispatchFunction
import com.alibaba.android.arouter.facade.annotation.Route
import com.lib.common.component.BaseActivity
import com.lib.common.http.Errors
import com.lib.common.http.api.login.EmailBean
import com.lib.common.kotlin_ext.showToast
import com.lib.common.utils.AnalyticsTracker
import com.lib.login.databinding.ActivityLoginBinding
import com.lib.login.viewmodel.LoginViewModel

/**
 * Account login, opened from the splash screen's account-login entry: the user enters an e-mail
 * address, has a code sent to it and logs in with the address and the code.
 */
@Route(path = "/login/main")
class LoginActivity : BaseActivity() {

    /**
     * Inflated on first use, which is the setContentView call in onInitialize; every listener
     * below reads this same instance.
     */
    val binding by lazy { ActivityLoginBinding.inflate(layoutInflater) }
    val viewModel: LoginViewModel by viewModels()

    override fun onInitialize() {
        AnalyticsTracker.track(mapOf("action" to "login_accountlogin_pageview"))
        setContentView(binding.root)
        // Both inputs report every change, so the buttons follow what is typed.
        binding.accountInput.addTextChangedListener(LoginTextWatcher(this, 0))
        binding.passwordInput.addTextChangedListener(LoginTextWatcher(this, 1))
        // Sets the starting state before anything is typed; with both inputs empty, both buttons
        // are disabled at half opacity.
        onInputChanged()
    }

    override fun setupClickListeners() {
        binding.sendCodeButton.setOnClickListener {
            // Disabled at once to stop repeat sends. Typing, or the arrival of the reply or the
            // error, runs onInputChanged, which turns it back on.
            binding.sendCodeButton.isEnabled = false
            // The raw text is passed on; sendCode trims it.
            viewModel.sendCode(binding.accountInput.text.toString())
        }
        // Kind 12 logs in with both inputs (or runs the deleted-account flow).
        binding.loginButton.setOnClickListener(ClickListener(this, 12, binding.loginButton))
    }

    override fun observeViewModel() {
        // Kind 8 saves the token and the user, then opens the main screen and closes this one.
        AppContext.observe(this, viewModel.userLiveData, DispatchFunction(this, 8))
        AppContext.observe(this, viewModel.loginError) {
            showToast((it as Errors.NetworkError).errorMessage)
        }
        AppContext.observe(this, viewModel.sendCodeLiveData) {
            onInputChanged()
            // A reply with isSend false shows no toast, but the buttons were still refreshed just
            // above.
            if ((it as EmailBean).isSend) {
                showToast("The code was sent to your e-mail")
            }
        }
        AppContext.observe(this, viewModel.sendCodeError) {
            onInputChanged()
            showToast((it as Errors.NetworkError).errorMessage)
        }
    }

    /**
     * Called by LoginTextWatcher on every change of either input: a code can be sent once an
     * address is entered, and login needs the address and the code.
     */
    fun onInputChanged() {
        // isNotBlank treats whitespace-only input as empty, so "  " keeps both buttons off.
        val hasAccount = binding.accountInput.text.isNotBlank()
        val canLogin = hasAccount && binding.passwordInput.text.isNotBlank()
        binding.sendCodeButton.isEnabled = hasAccount
        binding.sendCodeButton.alpha = if (hasAccount) 1f else 0.5f
        binding.loginButton.isEnabled = canLogin
        binding.loginButton.alpha = if (canLogin) 1f else 0.5f
    }

    companion object {
        /** Read (and ignored) by LoginTextWatcher; holds no state. */
        @JvmField
        var flags = 0
    }
}
