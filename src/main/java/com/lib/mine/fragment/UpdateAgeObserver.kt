/*
 * Applies a result by anonymousClass: 0 ignores the value and rebinds giftView of an
 * AnchorInfoBinding outer, and any other index shows a picked Birthday's age in an
 * UpdateAgeFragment and stores it there.
 */
package com.lib.mine.fragment

import com.blankj.utilcode.util.LogUtils
import com.lib.mine.entity.Birthday
import app.ui.binding3.AnchorInfoBinding

class UpdateAgeObserver(private val outer: Any, private val anonymousClass: Int) :
	(Any?) -> Unit {
    override fun invoke(it: Any?): Unit = when (anonymousClass) {
         0 -> run {
		val binding = outer as AnchorInfoBinding
		binding.giftView.bind()
	}
    else -> run {
        val birthday = it as Birthday
        LogUtils.d("debug", " --> 选中的生日  $birthday")
        val binding = (outer as UpdateAgeFragment).viewBinding
        binding.cancelText.text = birthday.age.toString()

        outer.birthday = birthday
    }
    }
}
