/*
 * Holds the coin record list for one date period and drives its paged loading. The period starts
 * as today at both ends and becomes a single day whenever a date arrives on queryRecordDate, which
 * also resets the page, cancels a running load and empties the list before loading again. loadJob
 * lets only one load started through initUserCoinRecordList(RefreshLayout) run at a time, and
 * results reach records through recordsFlow, which CoinRecordCollector writes.
 */
package com.lib.mine.viewmodel

import android.app.Application

import androidx.lifecycle.SavedStateHandle as Q_2
import androidx.lifecycle.viewModelScope

import com.scwang.smart.refresh.layout.api.RefreshLayout

import com.blankj.utilcode.util.TimeUtils
import com.lib.common.http.api.user.UserCoinRecord
import com.lib.common.http.model.common.Page
import com.lib.common.http.model.common.Period
import com.lib.common.http.model.source.repository.UserRepository

import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.Date

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow as p0_2
import kotlinx.coroutines.launch

class ChargeConsumeViewModel constructor(application: Application, savedStateHandle: Q_2) :
    androidx.lifecycle.AndroidViewModel(application) {
    //repository
    internal val repository = UserRepository.getInstance()

    //分页
    internal var page: Page = Page()

    /**
     * Non-null while a load is running; checked at the start of initUserCoinRecordList and cleared
     * when its coroutine ends.
     */
    internal var loadJob: Job? = null

    // 时间范围
    internal lateinit var period: Period

    /**
     * Starts empty; internal so CoinRecordCollector can replace it, while callers only see the
     * read-only records.
     */
    internal val recordsFlow = MutableStateFlow<List<UserCoinRecord>>(ArrayList())

    //用户金币集合
    val records: p0_2<List<UserCoinRecord>> = this.recordsFlow

    /**
     * Must run before any load because period is lateinit; both ends get the same current day as a
     * yyyy-MM-dd string.
     */
    init {
        run {
            val simpleDateFormat = TimeUtils.getSafeDateFormat("yyyy-MM-dd")
            val startDate: String = simpleDateFormat.format(Date(System.currentTimeMillis()))
            val simpleDateFormat2 = TimeUtils.getSafeDateFormat("yyyy-MM-dd")
            val endDate: String = simpleDateFormat2.format(Date(System.currentTimeMillis()))
            this.period = Period(startDate, endDate)
        }
    }

    //加载用户金币集合
    fun initUserCoinRecordList(host: RefreshLayout) {
        // A call made while a load is running is dropped, not queued.
        if (loadJob != null) return
        // The IO coroutine holds the layout only weakly, so a load that outlives the view does not
        // keep the layout reachable.
        val refreshReference: WeakReference<RefreshLayout> = WeakReference<RefreshLayout>(host)
        loadJob = viewModelScope.launch(Dispatchers.IO) {
            initUserCoinRecordList(refreshReference)
            loadJob = null
        }
    }

    /** The coin record page's load (refresh or next page, read from [refreshLayout]'s state). */
    fun loadCoinRecords(refreshLayout: RefreshLayout) = initUserCoinRecordList(refreshLayout)

    /** Dates picked on the page (yyyy-MM-dd); each one becomes the period shown, from page one. */
    val queryRecordDate = MutableSharedFlow<String>()

    init {
        viewModelScope.launch {
            queryRecordDate.collect { date ->
                period = Period(date, date)
                page = Page()
                loadJob?.cancel()
                // Cleared here as well as in the coroutine, so the guard lets the next load start
                // without waiting for the cancelled one to finish.
                loadJob = null
                // Emptied at once so the previous period's records are not shown while the new day
                // loads.
                recordsFlow.value = ArrayList()
                // Passes an empty reference, so this load gets no layout.
                initUserCoinRecordList(WeakReference<RefreshLayout>(null))
            }
        }
    }
}
