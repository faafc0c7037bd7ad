/*
 * A dialog with a title, an optional subtitle, button text and enter, confirm and cancel buttons.
 * The show method stores the text in fields and then writes it into the bound views. initView
 * copies the same fields when the layout is bound, and gives each button a click listener with
 * index 0, 1 or 2.
 */
package app.permission.ui

import app.common.utils.setVisibleOrGone
import android.content.Context
import android.view.Gravity
import android.view.View
import app.ui.binding2.MessageDialogBinding
import com.lib.common.component.BaseDialog

class MessageDialogView(context: Context) : BaseDialog(context) {

    lateinit var binding: MessageDialogBinding

    var title: String = ""
    var subTitle: String = ""
    var buttonText = ""
    var controller: (() -> Any?)? = null

    var visible = true

    fun show(title: String, subTitle: String = "", buttonText: String = "", gravity: Int = Gravity.CENTER_HORIZONTAL) {
        this.title = title
        this.subTitle = subTitle
        this.buttonText = buttonText
        visible = true
        // binding is lateinit and is assigned only in initView, so the view writes below depend on
        // initView having run by the time show() returns.
        show()
        val binding = binding
        binding.titleView.text = title
        binding.subTitleView.text = subTitle
        binding.textEnter.text = buttonText
        // An empty string hides its view; for example, show("Done") hides the subtitle and keeps
        // the title.
        binding.subTitleView.setVisibleOrGone(subTitle.isNotEmpty())
        binding.titleView.setVisibleOrGone(title.isNotEmpty())
        binding.subTitleView.gravity = gravity
    }

    override fun getLayoutId(): Int {
        return 2131558500
    }

    override fun initView(view: View) {
        binding = MessageDialogBinding.bind(view)
        binding.titleView.text = title
        binding.subTitleView.text = subTitle
        binding.textEnter.text = buttonText
        binding.textEnter.setOnClickListener(MessageDialogClickListener(binding.textEnter, this, 0))
        binding.textConfirm.setOnClickListener(MessageDialogClickListener(binding.textConfirm, this, 1))
        binding.textCancel.setOnClickListener(MessageDialogClickListener(binding.textCancel, this, 2))
    }

    companion object {
        /**
         * The static call form of [show]: [dialog] shows [title], [subTitle] and [buttonText], the
         * subtitle aligned by [gravity]. [defaults] is the mask of defaulted arguments that form
         * carries; all arguments are passed here, so they are used as given.
         */
        @JvmStatic
        fun show(dialog: MessageDialogView, title: String, subTitle: String, buttonText: String, gravity: Int, defaults: Int) {
            dialog.show(title, subTitle, buttonText, gravity)
        }
    }
}
