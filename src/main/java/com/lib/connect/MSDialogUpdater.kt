/*
 * Applies results to the subscription dialog, with mode picking how the untyped argument is read.
 * Mode 0 takes a List<PayData> and fills the three package cards. Mode 1 takes a VIPChangeResp and
 * closes the dialog. Any other mode renders one countdown tick from the activity's
 * remainingSeconds. The argument is cast unchecked, so passing the wrong type for the mode throws
 * ClassCastException.
 */
package com.lib.connect

import android.widget.TextView
import com.lib.common.entity.VIPChangeResp
import com.lib.common.http.api.pay.PayData
import com.lib.common.utils.Bus.EventBus

class MSDialogUpdater(val activity: MSDialogAActivity, private val mode: Int)
    : (Any?) -> Unit {
    override fun invoke(p: Any?) {
        val activity = activity
        @Suppress("UNCHECKED_CAST")
        when(mode) {
            0 -> {
                val mPayDataList = p as List<PayData>
                activity.let {
                    // Clearing before adding replaces the list rather than appending to it, so
                    // repeated deliveries do not pile up plans.
                    it.payDataList.clear()
                    it.payDataList.addAll(mPayDataList)
                    // 设置默认选中
                    it.setSelectedPackageIndex(1)

                    // Only the card filling is guarded. An empty list makes payDataList[0] throw,
                    // and runCatching swallows that, leaving the cards as they were while the
                    // selection set above stays.
                    runCatching {
                        it.binding.run {
                            // Each card list is cut to the first entry's payPackage size. With two
                            // packages, vipc keeps its old text, and any packages beyond three are
                            // ignored. For example, a ratio of 40 shows as "Save 40%".
                            val vip = it.payDataList[0]

                            // 套餐名称
                            listOf<TextView>(vipa.binding.tvName, vipb.binding.tvName, vipc.binding.tvName)
                                .take(vip.payPackage.size)
                                .forEachIndexed { index, textView ->
                                    textView.text = it.payDataList[0].payPackage[index].name
                                }

                            // 金额单位
                            listOf(vipa.binding.tvUnit, vipb.binding.tvUnit, vipc.binding.tvUnit)
                                .take(vip.payPackage.size)
                                .forEachIndexed { index, textView ->
                                    textView.text = it.payDataList[0].payPackage[index].vipDurationUnit
                                }

                            // 金额
                            listOf(vipa.binding.tvPrice, vipb.binding.tvPrice, vipc.binding.tvPrice)
                                .take(vip.payPackage.size)
                                .forEachIndexed { index, textView ->
                                    textView.text = it.payDataList[0].payPackage[index].priceWithSymbol
                                }

                            // 优惠
                            listOf(vipa.binding.tvSave, vipb.binding.tvSave, vipc.binding.tvSave)
                                .take(vip.payPackage.size)
                                .forEachIndexed { index, textView ->
                                    textView.text = "Save ${it.payDataList[0].payPackage[index].vipPreferentialRatio}%"
                                }

                            // 描述
                            listOf(vipa.binding.tvDesc, vipb.binding.tvDesc, vipc.binding.tvDesc)
                                .take(vip.payPackage.size)
                                .forEachIndexed { index, textView ->
                                    textView.text = "₹" + it.payDataList[0].payPackage[index].descript
                                }

                        }
                    }
                }
            }
            1 -> {
                val respData = p as VIPChangeResp
                activity.let {
                    // A global close event with an empty payload is posted before this activity
                    // finishes itself.
                    EventBus.with<String>("EVENT_MSG_ACTIVITY_CLOSE").postGlobal("")
                    activity.finish()
                }
            }
            else -> {
                val seconds = p as Long
                activity.let {
                    // The remaining time is split into hours, minutes and seconds. For example,
                    // 3725 gives 1, 2 and 5, shown as "Offer ends in 01:02:05". %02d only pads, so
                    // 100 hours or more print in full.
                    val hours = it.remainingSeconds / 3600
                    val minutes = (it.remainingSeconds % 3600) / 60
                    val secs = it.remainingSeconds % 60
                    val countDownText = String.format(
                        "Offer ends in %02d:%02d:%02d",
                        hours, minutes, secs
                    )

                    it.binding.tvCountdown.text = countDownText
                    // Decrementing after display means each call shows the current value and
                    // leaves the next one for the following call.
                    it.remainingSeconds--
                }
            }
        }
    }
}
