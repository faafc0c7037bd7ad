/*
 * Exposes ChargeBaseActivity's screen under the /me/charge_consume route unchanged.
 */
package com.lib.mine.activity

import charge.ChargeBaseActivity
import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/me/charge_consume")
class ChargeConsumeActivity : ChargeBaseActivity()
