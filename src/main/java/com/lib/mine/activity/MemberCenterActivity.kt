/*
 * Shows the VIP member page: the user's avatar and name, the VIP expiry tip, a sign-in row, and a
 * text with links to the privacy and terms web pages. viewBinding is lateinit and is only set in
 * initView, so loadData and setListener must run after initView. The sign-in row's visibility and
 * look come from the shared CommonViewModel2.signData, which is read when the page is set up.
 */
package com.lib.mine.activity

import app.config.PrivacyUrls
import com.lib.common.activity.Constant
import app.common.utils.setVisibleOrGone
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.UnderlineSpan
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import app.ui.binding3.MemberCenterBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.lib.common.component.BaseActivity
import com.lib.common.kotlin_ext.inflaterFromContext
import com.lib.common.kotlin_ext.loadImageWithCallback
import com.lib.common.utils.AnalyticsTracker
import com.lib.common.utils.DateFormats
import com.lib.common.utils.UserSession
import com.lib.common.viewmodel.CommonViewModel2
import com.lib.mine.R
import util.DimenUtils
import java.text.SimpleDateFormat

@Route(path = "/me/member_center")
class MemberCenterActivity : BaseActivity() {
	private lateinit var viewBinding: MemberCenterBinding
	private val viewModel: CommonViewModel2 by viewModels()
	/** The view model's lazy, for MemberCenterClickListener (the same instance as viewModel). */
	@JvmField
	val viewModelLazy: Lazy<CommonViewModel2> = viewModels()
	/**
	 * Formats the expiry as two-digit day, two-digit month and four-digit year, using the device's
	 * default locale.
	 */
	private val dateFormat = SimpleDateFormat("dd/MM/yyyy")
	
	override fun loadData() {
		// The stored expiry is parsed with the server's format; when parse yields null, the tip
		// text is left as it is.
		val date = DateFormats.serverFormat.parse(UserSession.getUser().vipExpireAt)
		// it.time is epoch milliseconds, which DateFormat.format accepts as a Number.
		date?.let { viewBinding.textExtra.text = DimenUtils.getString(this, R.string.me_vip_buy_tip, dateFormat.format(it.time)) }
	}
	
	override fun setListener() {
		viewBinding.actionButton.setOnClickListener {
			ARouter.getInstance().build("/match/members/ship/dialog_a").navigation(this@MemberCenterActivity)
		}
		viewBinding.textStatus.setOnClickListener {
			ARouter.getInstance().build("/match/members/ship_a").navigation()
		}
		viewBinding.viewSign.setOnClickListener {
			viewModel.sign()
		}
		
		// signData is read only once here, so calling sign() does not restyle the badge or
		// background in this code.
		val signData = CommonViewModel2.signData
		if (signData != null) {
			// Comparing with true treats a null todaySign as not signed.
			if (signData.todaySign == true) {
				viewBinding.textMatchCardGet.setVisibleOrGone(false)
				viewBinding.vipBadge.setImageResource(R.drawable.vip_badge)
				viewBinding.viewSign.background = ContextCompat.getDrawable(this, R.color.mine_center_vip_banner)
			} else {
				viewBinding.textMatchCardGet.setVisibleOrGone(true)
				viewBinding.vipBadge.setImageResource(R.drawable.icon_vip_d2)
				viewBinding.viewSign.background = ContextCompat.getDrawable(this, R.drawable.mine_center_dialog_bg)
			}
		}
	}
	
	override fun initView() {
		viewBinding = MemberCenterBinding.inflate(inflaterFromContext())
		setContentView(viewBinding.root)
		
		viewBinding.bannerView.init(UserSession.channel)
		
		val content = resources.getString(R.string.mine_become_an_anchor_level_detail)
		val language = resources.getString(R.string.videochat_language_privacy)
		val term = resources.getString(R.string.videochat_access_term)
		val spannable = SpannableString(content)
		
		// Both phrases must appear word for word in content; otherwise indexOf gives -1 and
		// setSpan rejects the negative start.
		val indexLanguage = content.indexOf(language)
		// The end is exclusive: a phrase at index 10 with length 7 covers indexes 10 to 16, so the
		// span is 10 to 17.
		val endLanguage = indexLanguage + language.length
		val indexTerms = content.indexOf(term)
		val endTerms = indexTerms + term.length
		
		spannable.setSpan(UnderlineSpan(), indexLanguage, endLanguage, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
		spannable.setSpan(object : ClickableSpan() {
			override fun onClick(widget: View) {
				ARouter.getInstance().build("/common/web").withString("title", language).withString(Constant.INTENT_URL, PrivacyUrls.PRIVACY_URL).navigation(this@MemberCenterActivity)
			}
		}, indexLanguage, endLanguage, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
		spannable.setSpan(UnderlineSpan(), indexTerms, endTerms, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
		spannable.setSpan(object : ClickableSpan() {
			override fun onClick(widget: View) {
				ARouter.getInstance().build("/common/web").withString("title", term).withString(Constant.INTENT_URL, PrivacyUrls.AGREEMENT_URL).navigation(this@MemberCenterActivity)
			}
		}, indexTerms, endTerms, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
		// Without LinkMovementMethod, the ClickableSpans would not receive taps.
		viewBinding.textLevel.movementMethod = LinkMovementMethod.getInstance()
		viewBinding.textLevel.text = spannable
		
		viewBinding.titleView.run {
			setTitle(DimenUtils.getString(this, R.string.mine_become_an_anchor_level))
			setLeftIcon(R.drawable.vip_back)
			setTitleColor(R.color.common_black_color)
			setOnBackClickListener { finish() }
		}
		viewBinding.imageHeadPortrait.loadImageWithCallback(UserSession.getUser().headImage)
		viewBinding.textName.text = UserSession.getUser().nickName
		
		// The row is shown only when signData exists and isShow is true; a null signData hides it.
		viewBinding.viewSign.setVisibleOrGone(CommonViewModel2.signData?.isShow == true)
		AnalyticsTracker.track(mapOf("action" to "me_vipcenter_pageview"))
	}
}
