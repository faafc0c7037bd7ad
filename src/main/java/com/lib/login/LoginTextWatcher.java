/*
 * Sends every text change in a login field to the activity's onInputChanged. The before and after
 * callbacks do nothing. The mode field picks a switch branch, and both branches make the same
 * call, so every mode behaves the same way.
 */
package com.lib.login;

import android.text.Editable;
import android.text.TextWatcher;

public final class LoginTextWatcher implements TextWatcher {
    public final int mode;
    public final LoginActivity activity;

    public LoginTextWatcher(LoginActivity loginActivity, int mode) {
        this.mode = mode;
        this.activity = loginActivity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        LoginActivity loginActivity = this.activity;
        switch (this.mode) {
            case 0:
                int login = LoginActivity.flags;
                loginActivity.onInputChanged();
                break;
            default:
                int login2 = LoginActivity.flags;
                loginActivity.onInputChanged();
                break;
        }
    }
}
