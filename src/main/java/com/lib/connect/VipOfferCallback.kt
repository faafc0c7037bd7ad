/*
 * Function callback for MShipAActivity where mode chooses how p1 is handled. Mode 0 closes the
 * activity, and mode 1 replaces the pay data, selects package 1 and fills three sets of text
 * views. Any other mode shows a countdown and steps it down by one second. p1 is cast to the type
 * the mode expects, so an argument of the wrong kind throws before anything changes.
 */
package com.lib.connect

import com.lib.common.entity.VIPChangeResp
import com.lib.common.http.api.pay.PayData

/**
 * VipOfferCallback.kt
 * 会员优惠回调
 */
class VipOfferCallback(
    private val activity: MShipAActivity,
    private val mode: Int // 0=关闭页面, 1=更新价格, 2=倒计时
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                // 关闭页面
                p1 as VIPChangeResp
                activity.finish()
            }
            1 -> {
                // 更新价格
                p1 as List<PayData>
                // The list is emptied and refilled in place, so the same list object that
                // VipCenterClickHandler reads from the activity now holds the new data.
                activity.payDataList.clear()
                activity.payDataList.addAll(p1)
                
                activity.updatePrice(1)
                
                // 更新UI显示
                runCatching {
                    // If payDataList is empty, payDataList[0] throws and runCatching silently
                    // drops the rest. take(size) caps each row at the package count: with two
                    // packages only f and g are filled and h keeps its old text, and packages past
                    // the third are ignored.
                    val f = activity.binding.f
                    val g = activity.binding.g
                    val h = activity.binding.h
                    
                    // 设置各个套餐信息
                    listOf(f.binding.f, g.binding.f, h.binding.f).take(activity.payDataList[0].payPackage.size)
                        .forEachIndexed { index, textView ->
                            textView.text = activity.payDataList[0].payPackage[index].name
                        }
                    
                    listOf(f.binding.g, g.binding.g, h.binding.g).take(activity.payDataList[0].payPackage.size)
                        .forEachIndexed { index, textView ->
                            textView.text = activity.payDataList[0].payPackage[index].vipDurationUnit
                        }
                    
                    listOf(f.binding.e, g.binding.e, h.binding.e).take(activity.payDataList[0].payPackage.size)
                        .forEachIndexed { index, textView ->
                            textView.text = activity.payDataList[0].payPackage[index].priceWithSymbol
                        }
                    
                    listOf(f.binding.c, g.binding.c, h.binding.c).take(activity.payDataList[0].payPackage.size)
                        .forEachIndexed { index, textView ->
                            textView.text = "Save ${activity.payDataList[0].payPackage[index].vipPreferentialRatio}%"
                        }
                    
                    listOf(f.binding.d, g.binding.d, h.binding.d).take(activity.payDataList[0].payPackage.size)
                        .forEachIndexed { index, textView ->
                            textView.text = "₹${activity.payDataList[0].payPackage[index].descript}"
                        }
                }
            }
            else -> {
                // 更新倒计时
                p1 as Long
                
                // Example: a remainingSeconds of 3725 gives 1 hour, 125 / 60 = 2 minutes and 5
                // seconds, shown as Offer ends in 01:02:05. The value of p1 is not used.
                val hours = activity.remainingSeconds / 3600
                val minutes = (activity.remainingSeconds % 3600) / 60
                val seconds = activity.remainingSeconds % 60
                
                val formattedTime = String.format("Offer ends in %02d:%02d:%02d", hours, minutes, seconds)
                activity.binding.d.text = formattedTime
                
                activity.remainingSeconds -= 1
            }
        }
    }
}
