package com.lib.mine.viewmodel

import android.app.Application

import androidx.lifecycle.Q_2
import androidx.lifecycle.x_2

import app.ui.RecordListHost

import com.blankj.utilcode.util.p_2
import com.lib.common.http.api.user.UserCoinRecord
import com.lib.common.http.model.common.Page
import com.lib.common.http.model.common.Period
import com.lib.common.http.model.source.repository.UserRepository

import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.Date

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.G_2
import kotlinx.coroutines.Y_2
import kotlinx.coroutines.flow.d_2
import kotlinx.coroutines.flow.p0_2
import kotlinx.coroutines.y_2

class ChargeConsumeViewModel constructor(application: Application, savedStateHandle: Q_2) :
    androidx.lifecycle.a_2() {
    //repository
    private val repository = UserRepository.getInstance()

    //分页
    internal var page: Page = Page()

    private var loadJob: Y_2? = null

    // 时间范围
    private var period: Period

    internal val recordsFlow = d_2.b<List<UserCoinRecord>>(ArrayList())

    //用户金币集合
    val records: p0_2<List<UserCoinRecord>> = this.recordsFlow

    init {
        run {
            val simpleDateFormat = p_2.a("yyyy-MM-dd")
            val startDate: String = simpleDateFormat.format(Date(System.currentTimeMillis()))
            val simpleDateFormat2 = p_2.a("yyyy-MM-dd")
            val endDate: String = simpleDateFormat2.format(Date(System.currentTimeMillis()))
            this.period = Period(startDate, endDate)
        }
    }

    //加载用户金币集合
    fun initUserCoinRecordList(host: RecordListHost) {
        if (loadJob != null) return
        val failureRef: WeakReference<RecordListHost> = WeakReference<RecordListHost>(host)
        loadJob = y_2.q(
            x_2.h(this), G_2.b, {
            val endReached = Ref.BooleanRef()
            repository.getUserCoinRecord(page, period)
                .collect(CoinRecordCollector(page, endReached, this@ChargeConsumeViewModel))
        }, 2
        )
    }
}
