/*
 * Holds AnchorState, which maps certification states to the integer codes 1 to 4.
 */
package com.lib.common.utils

object UserUtil {

    /**
     * Uncertified：/不认证
     * Certified：/要认证
     * CertifiedSuccess：/认证成功
     * CertifiedError：/认证失败
     */
    enum class AnchorState(val value: Int) {
        Uncertified(1),
        Certified(2),
        CertifiedSuccess(3),
        CertifiedError(4)
    }
}
