/*
 * Handles the store dialog's async results, choosing its behaviour by type. Type 0 fills the store
 * from a list of PayData, and type 1 just dismisses. Any other type applies a coin change, asks
 * ActivityViewModel for the pay data again with a DismissCallback and a type-0 PayDialogCallback,
 * and then dismisses.
 */
package com.lib.mine.dialog

import app.common.utils.setVisibleOrGone
import com.lib.common.entity.UserCoinChange
import com.lib.common.http.api.pay.PayData
import com.lib.common.utils.UserSession
import com.lib.common.viewmodel.ActivityViewModel

class PayDialogCallback(val dialog: GemStoreDialog, val type: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        return when (type) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val payData = p1 as List<PayData>
                dialog.loadingDialog.dismiss()

                dialog.payDataList = payData
                val binding = dialog.viewBinding
                binding.recyclerViewGemStore.setVisibleOrGone(true)
                binding.viewPayMethod.setVisibleOrGone(payData.size > 1)
                // Any failure inside this block is caught and skips the remaining setup, for
                // example selectIndex falling outside payData (index 0 on an empty list).
                runCatching<Unit> {
                    val index = binding.viewPayMethod.selectIndex
                    val item = payData[index]
                    val limitedPayPackage = item.limitedPayPackage
                    dialog.payDataList?.getOrNull(index)?.payPackage?.let { payPackageX ->
                        dialog.adapter.submitList(payPackageX)
                    }

                    limitedPayPackage?.let {
                        binding.clLimit.setVisibleOrGone(true)
                        binding.totalText.text =
                            it.coinPreferentialRatio.toString() + "% OFF"
                        binding.subtitleText.text = it.coinShow.toString()
                        binding.priceText.text = "Only "+it.priceWithSymbol
                        // The index is captured now, so a later change of the selected method does
                        // not reach this listener until the callback runs again.
                        binding.methodList.setOnClickListener {
                            dialog.payWithIndex(index)
                        }

                    } ?: run {
                        binding.clLimit.setVisibleOrGone(false)
                    }

                    val payWayList = dialog.payDataList?.map { it.payWay }
                    val iconList = dialog.payDataList?.map { it.icon }
                    if (!payWayList.isNullOrEmpty() && !iconList.isNullOrEmpty()) {
                        binding.viewPayMethod.setMethod(payWayList, iconList)
                    }
                }
                // Yields Unit so that this branch matches the Unit return of invoke.
                Unit
            }

            1 -> dialog.dismiss()
            else -> {
                // A null change skips the coin update, but the pay data is still reloaded.
                val userCoinChange = p1 as UserCoinChange?
                val binding = dialog.viewBinding
                userCoinChange?.let {
                    UserSession.setCoin2(it.coin)
                    binding.hintText.text = it.coin.toString()
                }

                val response = dialog.viewModelLazy.value as ActivityViewModel
                val onDismiss = DismissCallback(dialog, 0)
                val onSuccess = PayDialogCallback(dialog, 0)
                response.request(onDismiss, onSuccess)
                dialog.dismiss()
            }
        }
    }
}
