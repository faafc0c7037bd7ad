/*
 * One callback class handles several GemStoreActivity results, chosen by optionPos. Option 0
 * closes the page, 1 loads the pay data list into the page, 2 refreshes the balance from the
 * session user, 3 shows a coin change and requests the pay data again, and any other value can
 * restart the limited timer after a purchase change. Option 3 creates a new callback with option 1
 * for its request, so each coin change leads to a fresh load of the list.
 */
package com.lib.mine.activity

import app.common.utils.setVisibleOrGone
import com.lib.common.entity.PurchaseChange
import com.lib.common.entity.UserCoinChange
import com.lib.common.http.api.login.UserInfo
import com.lib.common.http.api.pay.PayData
import com.lib.common.utils.UserSession
import com.lib.connect.ProviderFactory

class GemStoreActivityCallback(
    private val host: GemStoreActivity,
    private val optionPos: Int
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (optionPos) {
            0 -> host.finish()

            1 -> {
                @Suppress("UNCHECKED_CAST")
                val list = p1 as List<PayData>
                // host.items is refilled in place, so code that keeps indexing it, such as
                // PayPackageClickListener by category, sees the new data.
                val items = host.items
                items.clear()
                items.addAll(list)
                // Everything after the list swap runs inside runCatching, so an exception, for
                // example from list[selectedIndex] when the list is empty or shorter than the
                // selected index, is swallowed and leaves the remaining views as they were.
                runCatching {
                    val selectedItem = items.getOrNull(0)
                    val adapter = host.adapter
                    selectedItem?.payPackage?.let {
                        // The first item's packages are submitted first, then replaced by the
                        // packages of the currently selected pay method.
                        adapter.submit(it)
                    }

                    host.binding.viewPayMethod.setVisibleOrGone(list.size > 1)
                    list.size
                    val selectedIndex = host.binding.viewPayMethod.selectIndex
                    val limitedPayPackage = list[selectedIndex].limitedPayPackage
                    val itemToSubmit = list.getOrNull(selectedIndex)
                    itemToSubmit?.payPackage?.let {
                        adapter.submit(it)
                    }

                    // With a limited package, the banner shows its values, for example a
                    // coinPreferentialRatio of 20 shows "20% OFF". Tapping it calls purchase with
                    // 1 and the limited price and product id, or empty strings when they are null.
                    if (limitedPayPackage != null) {
                        host.binding.clLimit.setVisibleOrGone(true)
                        host.binding.discountText.text = "${limitedPayPackage.coinPreferentialRatio}% OFF"
                        host.binding.coinText.text = limitedPayPackage.coinShow.toString()
                        host.binding.priceText.text = "Only ${limitedPayPackage.priceWithSymbol}"
                        host.binding.limitLayout.setOnClickListener {
                            host.purchase(
                                list[selectedIndex],
                                1,
                                limitedPayPackage.priceWithSymbol ?: "",
                                limitedPayPackage.productId ?: ""
                            )
                        }
                    } else {
                        host.binding.clLimit.setVisibleOrGone(false)
                    }

                    val payWayList = list.map { it.payWay }
                    val iconList = list.map { it.icon }
                    // Both lists are mapped from the same list and so have the same size; the
                    // check only skips setMethod when the list is empty.
                    if (payWayList.isNotEmpty() && iconList.isNotEmpty()) {
                        host.binding.viewPayMethod.setMethod(payWayList, iconList)
                    }
                }
            }

            2 -> {
                p1 as UserInfo
                // The UserInfo argument is only cast; the balance shown comes from UserSession.
                host.binding.balanceText.text = UserSession.getUser().coinBalance.toString()
            }

            3 -> {
                val change = p1 as UserCoinChange?
                if (change != null) {
                    val coinText = host.binding.balanceText
                    coinText.text = change.coin.toString()
                }
                host.activityViewModel.request(ProviderFactory(18), GemStoreActivityCallback(host, 1))
            }

            else -> {
                val change = p1 as PurchaseChange?
                if (change != null && change.productScenes == 4) {
                    host.startLimitedTimer(true)
                }
            }
        }
    }
}
