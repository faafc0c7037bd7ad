/*
 * Adds the order extras to a router Postcard before navigation: product type 2, the item name as
 * the product id, and the new order id as the order number. Both optionPos branches add the same
 * three extras.
 */
package com.lib.mine.activity

import com.alibaba.android.arouter.facade.Postcard
import com.lib.common.http.api.pay.CreateOrderData

class OrderPostcardConfigurer(
    private val itemName: String,
    private val cd: CreateOrderData,
    private val optionPos: Int,
) : (Postcard) -> Unit {
    override fun invoke(postCard: Postcard) {
        when (optionPos) {
            1 -> {
                postCard.withInt("data_product_type", 2)
                postCard.withString("data_product_id", itemName)
                postCard.withString("data_order_no", cd.orderId)
            }
            else -> {
                postCard.withInt("data_product_type", 2)
                postCard.withString("data_product_id", itemName)
                postCard.withString("data_order_no", cd.orderId)
            }
        }
    }
}
