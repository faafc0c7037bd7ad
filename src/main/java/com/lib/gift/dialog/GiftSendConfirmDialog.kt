/*
 * Asks the user to confirm sending count gifts and shows a switch stored in KvStore under
 * "key_confirm_send_gift". Pressing badge closes the dialog and then runs onConfirm. Tapping
 * subtitle or icon flips the stored flag and redraws the switch.
 */
package com.lib.gift.dialog

import android.content.Context
import android.view.View
import com.lib.common.component.BaseDialog
import com.lib.gift.R
import app.databinding.ShapeTextItemBinding
import app.common.KvStore
import util.DimenUtils

class GiftSendConfirmDialog(context: Context, private val count: Int, fromSource: String) :
    BaseDialog(context) {

    private lateinit var viewBinding: ShapeTextItemBinding

    var onConfirm: (() -> Unit)? = null

    override fun getLayoutId() = R.layout.shape_text_item

    override fun bindView(view: View) {
        viewBinding = ShapeTextItemBinding.bind(view)
        val title = DimenUtils.getString(context, R.string.confirm_to_send_the_gift_num, count)
        viewBinding.title.text = title
        // With no stored value the switch counts as on. The value is written straight back, so the
        // key always exists once the dialog is bound.
        val openConfirm =
            KvStore.getBoolean("key_confirm_send_gift", true)
        KvStore.putBoolean("key_confirm_send_gift", openConfirm)
        viewBinding.icon.apply {
            setImageResource(if (openConfirm) R.drawable.dialog_switch_btn_on else R.drawable.dialog_switch_btn_off)
        }
        // The dialog is dismissed before onConfirm runs, so the callback acts with the dialog
        // already closed.
        viewBinding.badge.setOnClickListener {
            dismiss()
            onConfirm?.invoke()
        }
        listOf(
            viewBinding.subtitle,
            viewBinding.icon
        ).forEach { item ->
            item.setOnClickListener {
                // The key is always present after the write-back above, so the false default is
                // not used. For example, a stored true turns into false and the icon switches to
                // off.
                val enabled = !KvStore.getBoolean("key_confirm_send_gift", false)
                viewBinding.icon.apply {
                    setImageResource(if (enabled) R.drawable.dialog_switch_btn_on else R.drawable.dialog_switch_btn_off)
                }
                KvStore.putBoolean("key_confirm_send_gift", enabled)
            }
        }
    }

    override fun dismiss() {
        super.dismiss()
    }
}
