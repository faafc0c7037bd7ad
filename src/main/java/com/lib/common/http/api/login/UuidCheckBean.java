/*
 * Wraps one boolean, IsRegister, which isRegister reads and setRegister writes; it is false until
 * set.
 */
package com.lib.common.http.api.login;

/**
 * @数据 true 存在用户 false 不存在用户
 */
public class UuidCheckBean {
    private boolean IsRegister;

    public boolean isRegister() {
        return IsRegister;
    }

    public void setRegister(boolean register) {
        IsRegister = register;
    }
}
