/*
 * Copies the launch intent's extras into GooglePayActivity's routed fields when ARouter injects
 * it.
 */
package com.lib.pay

import com.alibaba.android.arouter.facade.template.ISyringe

/**
 * ARouter's extras injector of GooglePayActivity (what arouter-compiler generates for its
 * @Autowired fields): a missing extra keeps the field's default.
 */
class `GooglePayActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any) {
        // A target of any other type throws ClassCastException.
        val substitute = target as GooglePayActivity
        substitute.productType = substitute.intent.getIntExtra("data_product_type", substitute.productType)
        // getString's default covers a missing key or a null value, and the elvis covers an intent
        // with no extras bundle.
        substitute.productId = substitute.intent.extras?.getString("data_product_id", substitute.productId) ?: substitute.productId
        substitute.orderNo = substitute.intent.extras?.getString("data_order_no", substitute.orderNo) ?: substitute.orderNo
    }
}
