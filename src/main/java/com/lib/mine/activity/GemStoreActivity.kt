package com.lib.mine.activity

import gift.adapter.MultiItemAdapter
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.ui.binding3.ListPageBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.lib.common.component.BaseActivity
import com.lib.common.http.api.pay.CreateOrderInfo
import com.lib.common.http.api.pay.PayData
import com.lib.common.http.api.pay.orderInfo
import com.lib.common.kotlin_ext.inflaterFromContext
import com.lib.common.utils.AnalyticsTracker
import com.lib.common.utils.Bus.EventBus
import com.lib.common.utils.UserSession
import com.lib.common.viewmodel.ActivityViewModel
import com.lib.connect.ProviderFactory
import com.lib.anchor.fragment.AnchorItemClickListener
import com.lib.live.viewmodel.ViewModelResultAction
import com.lib.mine.R
import app.common.GridSpacingDecoration
import app.common.KvStore
import app.permission.ui.SimpleDialog
import util.DimenUtils
import java.util.Timer
import java.util.TimerTask
import kotlin.random.Random

@Route(path = "/me/gem_store")
class GemStoreActivity : BaseActivity() {
	val adapter = MultiItemAdapter(2)
	val binding by lazy { ListPageBinding.inflate(inflaterFromContext()) }
	private val viewModel: ActivityViewModel by viewModels()

	// Ticks down the remaining time of the limited offer
	private var limitTimer: Timer? = null
	
	val items = arrayListOf<PayData>()
	val loadingDialog by lazy { SimpleDialog(this) }
	
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		EventBus.with<Any>("event_live_user_coin_change").register(this) { binding.subtitleText.text = UserSession.getUser().coinBalance.toString() }
		EventBus.with<Any>("event_live_purchase_change").register(this) { loadingDialog.dismiss() }
	}
	
	override fun loadData() {
		startLimitedTimer(false)
		viewModel.request(ProviderFactory(18)) { data ->
			items.clear()
			items.addAll(data)
			binding.payMethodView.setMethod(data.map { it.payWay }, data.map { it.icon })
			// Shows the packages and the limited offer of the selected pay method.
			ViewModelResultAction(this, 2).invoke("", binding.payMethodView.selectIndex)
		}
	}
	
	override fun onResume() {
		super.onResume()
		val coin = UserSession.getUser().coinBalance
		binding.subtitleText.text = coin.toString()
		viewModel.observeState {
			binding.subtitleText.text = UserSession.getUser().coinBalance.toString()
		}
	}
	
	override fun initView() {
		setContentView(binding.root)
		binding.lifecycleOwner = this
		binding.viewModel = viewModel
		
		binding.titleView.setTitle(R.string.me_gem)
		binding.titleView.setLeftIcon(R.drawable.arrow_back)
		binding.titleView.setTitleColor(R.color.common_black_color)
		
		binding.listView.apply {
			setHasFixedSize(true)
			layoutManager = GridLayoutManager(context, 3)
			adapter = this@GemStoreActivity.adapter
			addItemDecoration(GridSpacingDecoration(DimenUtils.dp(5), 3))
		}
		// Picking a pay method shows its packages and limited offer (ViewModelResultAction kind 2);
		// a package or the offer then starts startPurchase.
		binding.payMethodView.onPayMethodSelect = ViewModelResultAction(this, 2)
		
		EventBus.with<Any>("EVENT_QUIT_GEM_DIALOG").register(lifecycleScope) { startLimitedTimer(true) }
		AnalyticsTracker.track(mapOf("action" to "me_gemcenter_pageview"))
	}
	
	fun startPurchase(data: PayData, position: Int, price: String, payItemId: String) {
		// An explicit payItemId wins over the package at position, and the same fallback applies
		// to price.
		val productId = payItemId.ifEmpty { data.payPackage[position].productId }
		loadingDialog.show()
		orderInfo = CreateOrderInfo(productId, "gemcenter", "diamond_purchase_full_screen", "", data.payWay,
			price.ifEmpty { data.payPackage[position].priceWithSymbol }, "", "", false, false, false, false, false, extra = "")
		// The result is stored in orderInfo before the call, and the loading dialog is dismissed
		// on both success and failure.
		viewModel.createOrder(orderInfo!!, { order ->
			// CreateOrderCallback kind 0 dismisses the loading dialog and opens the payment page.
			CreateOrderCallback(this, data, position, price, productId, 0).invoke(order)
		}, {
			loadingDialog.dismiss()
		})
	}
	
	/** The page's view model under the name GemStoreActivityCallback uses. */
	val activityViewModel: ActivityViewModel
		get() = viewModel

	/** Buys the package at [position] of [data] (or [payItemId] at [price]), as [startPurchase]. */
	fun purchase(data: PayData, position: Int, price: String, payItemId: String) =
		startPurchase(data, position, price, payItemId)

	override fun setListener() {
		binding.titleView.setOnBackClickListener { finish() }
		// The records entry opens the coin record page (MeClickListener kind 2).
		binding.titleText.setOnClickListener(app.me.click.MeClickListener(2, binding.titleText))
		// The adapter position is passed to payMethodView, so it must line up with the pay package
		// indexes.
		adapter.addOnItemChildClickListener(2131363191, AnchorItemClickListener(this, 1))
	}
	
	// Sets a new random 30-50 minute deadline when forced or when the stored one has expired, then starts the countdown
	fun startLimitedTimer(remove: Boolean) {
		// A forced reset always writes a fresh deadline of 30 to 50 minutes from now, because
		// nextInt's upper bound 51 is exclusive. For example, 42 gives 42 * 60 * 1000 = 2,520,000
		// ms.
		if (remove) KvStore.putLong(System.currentTimeMillis() + Random.nextInt(30, 51) * 60 * 1000L, "KEY_GEM_LIMITED_TIME")
		else if (UserSession.getGemLimitedTime() == 0L || UserSession.getGemLimitedTime() <= System.currentTimeMillis())
			KvStore.putLong(System.currentTimeMillis() + Random.nextInt(30, 51) * 60 * 1000L, "KEY_GEM_LIMITED_TIME")
		
		// This is computed once from the stored deadline, and after that the task only subtracts
		// its own period, so the display can drift from the wall clock.
		var showingTime = UserSession.getGemLimitedTime() - System.currentTimeMillis()
		// Cancelling the old timer first keeps two tasks from writing the same label when this is
		// called again from loadData and the quit-dialog event.
		limitTimer?.cancel()
		// This is not a daemon thread, so it keeps running until finish() or onDestroy() cancels it.
		val timer = Timer("limited timeout", false)
		timer.scheduleAtFixedRate(object : TimerTask() {
			override fun run() {
				// Clamping at zero holds the label at 00:00 once the offer runs out, instead of
				// showing negative numbers.
				val remaining = showingTime.coerceAtLeast(0L)
				runOnUiThread {
					// TimerTask runs on the timer's own thread, so the text is set on the UI
					// thread. The format is minutes:seconds, for example 125,000 ms shows as
					// 02:05.
					binding.subtitleText3.text = "%02d:%02d".format(remaining / 60000L, remaining / 1000L % 60L)
				}
				// The decrement must equal the schedule period of 155 ms so the countdown tracks
				// real time.
				showingTime -= 155L
			}
		}, 0L, 155L)
		limitTimer = timer
	}

	override fun finish() {
		// The timer is stopped here because its thread would otherwise keep posting to this
		// activity after it closes.
		limitTimer?.cancel()
		limitTimer = null
		super.finish()
	}

	override fun onDestroy() {
		// The activity can also be destroyed without finish(), so the timer is stopped here too.
		limitTimer?.cancel()
		limitTimer = null
		super.onDestroy()
	}
}
