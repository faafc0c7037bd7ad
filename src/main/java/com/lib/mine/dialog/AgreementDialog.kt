/*
 * Builds an agreement prompt in one of two layouts: type 0 shows the shape-buttons layout, whose
 * title is rich text with clickable privacy and terms phrases, and any other type shows the plain
 * dialog layout, which cannot be cancelled by touching outside. In both layouts confirm runs
 * onAgree and cancel dismisses. bindViews stores the chosen binding in viewBinding, which the
 * companion's setupButton and setTitle extensions read.
 */
package com.lib.mine.dialog

import com.lib.common.kotlin_ext.setDebouncedClickListener
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.viewbinding.ViewBinding
import com.lib.common.component.BaseDialog
import com.lib.mine.R
import app.ui.binding3.ShapeButtonsBinding
import androidx.core.content.ContextCompat
import app.ui.binding2.DialogBinding

/**协议弹框（type=0时显示带协议链接的富文本）*/
class AgreementDialog(context: Context, val type: Int) : BaseDialog(context) {

    /**
     * Set only in bindViews, so reading it earlier throws because it is lateinit; it holds a
     * DialogBinding only when type is not 0.
     */
    lateinit var viewBinding: ViewBinding
    var onAgree: (() -> Unit)? = null

    override fun layoutRes(): Int {
        return when {
            type != 0 -> R.layout.dialog
            else -> R.layout.shape_buttons
        }

    }

    override fun bindViews(view: View) {
        when {
            type != 0 -> {
                val dialogBinding = DialogBinding.bind(view)
                viewBinding = dialogBinding
                // Only this variant turns off outside-touch cancelling; the type 0 variant leaves
                // outsideCancelable as it was.
                outsideCancelable = false
                dialogBinding.apply {
                    // As in the link-text variant, confirmButton calls onAgree and cancelButton
                    // only dismisses.
                    confirmButton.setDebouncedClickListener {
                        onAgree?.invoke()
                    }
                    cancelButton.setDebouncedClickListener {
                        dismiss()
                    }
                }
            }
            else -> {
                val shapeButtonsBinding = ShapeButtonsBinding.bind(view)
                viewBinding = shapeButtonsBinding

                setupPrivacyText(shapeButtonsBinding)

                shapeButtonsBinding.apply {
                    confirmButton.setDebouncedClickListener {
                        onAgree?.invoke()
                    }
                    cancelButton.setDebouncedClickListener {
                        dismiss()
                    }
                }
            }
        }
    }

    /**
     * Both phrases must occur in the full text, because indexOf returns -1 for a missing phrase
     * and setSpan rejects a negative start offset. Each phrase gets two spans over the same range:
     * one handles clicks and one colors the text.
     */
    private fun setupPrivacyText(shapeButtonsBinding: ShapeButtonsBinding) {
        val privacyText = context.resources.getString(R.string.str_power_detai2)
        val privacyTxt = context.resources.getString(R.string.str_privacy_policy)
        val termsTxt = context.resources.getString(R.string.terms_title)
        val privacyTextSpan = SpannableString(privacyText)
        val privacyStart = privacyText.indexOf(privacyTxt)
        val privacyEnd = privacyStart + privacyTxt.length
        val termsStart = privacyText.indexOf(termsTxt)
        val termsEnd = termsStart + termsTxt.length

        // 用户协议链接
        privacyTextSpan.setSpan(
            PrivacyLinkSpan(
                this,
                privacyTxt, 1
            ), privacyStart, privacyEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        privacyTextSpan.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    context,
                    R.color.color_FF2dd4bf
                )
            ), privacyStart, privacyEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // 隐私政策链接
        privacyTextSpan.setSpan(
            PrivacyLinkSpan(
                this,
                termsTxt, 0
            ), termsStart, termsEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        privacyTextSpan.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    context,
                    R.color.color_FF2dd4bf
                )
            ), termsStart, termsEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // 设置TextView属性
        shapeButtonsBinding.titleText.apply {
            // Without LinkMovementMethod the TextView does not pass touches to the ClickableSpans,
            // so the phrases would not open.
            movementMethod = LinkMovementMethod.getInstance()
            text = privacyTextSpan
        }
    }

    companion object {
        /**
         * Casts viewBinding to DialogBinding, so this works only on a dialog with nonzero type
         * after bindViews has run; on type 0 the cast throws ClassCastException. By default the
         * confirm button gets the R.string.mine_me text.
         */
        fun AgreementDialog.setupButton(
            text: String = context.getString(R.string.mine_me),
            textColor: Int = R.color.color_FF121214,
            bgColor: Int = R.color.color_FF2AB0E8
        ) {
            (viewBinding as DialogBinding).apply {
                confirmButton.text = text
                confirmButton.setTextColor(ContextCompat.getColor(context, textColor))
                confirmButton.setSolidColor(ContextCompat.getColor(context, bgColor))
            }
        }

        /**
         * Has the same precondition as setupButton: the type must be nonzero and the views already
         * bound. The title text is also forced to white.
         */
        fun AgreementDialog.setTitle(title: String) {
            (viewBinding as DialogBinding).apply {
                titleText.text = title
                titleText.setTextColor(ContextCompat.getColor(context, R.color.white))
            }
        }
    }

}
