package com.lib.mine.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.TimeUtils
import com.lib.common.http.api.user.UserCoinRecord
import com.lib.common.http.model.common.Page
import com.lib.common.http.model.common.Period
import com.lib.common.http.model.source.repository.UserRepository
import com.scwang.smart.refresh.layout.api.RefreshLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference
import java.util.Date

/**
 * Coin records of the signed-in user for one period (today at first), loaded page by page
 * (initUserCoinRecordList) into [records]. A date picked on the page ([queryRecordDate]) makes
 * it the period and reloads from page one.
 */
class UserCoinViewModel : ViewModel() {
    internal val repository = UserRepository.getInstance()

    /** The last page loaded. */
    var page: Page = Page()

    var period: Period = today().let { Period(it, it) }

    /** The running load; a new load starts only after it has ended. */
    var loadJob: Job? = null

    internal val recordsFlow = MutableStateFlow<List<UserCoinRecord>>(ArrayList())

    val records: StateFlow<List<UserCoinRecord>> = recordsFlow

    /** Dates picked on the page; each one becomes the period shown. */
    val queryRecordDate = MutableSharedFlow<String>()

    private var refreshReference: WeakReference<RefreshLayout> = WeakReference(null)

    init {
        viewModelScope.launch {
            queryRecordDate.collect { date ->
                period = Period(date, date)
                page = Page()
                refreshReference.get()?.let { loadCoinRecords(it) }
            }
        }
    }

    /**
     * Loads the page the refresh layout asks for: the first page while it refreshes (or is idle),
     * the next one while it loads more. The layout's indicators are ended when the page arrives.
     */
    fun loadCoinRecords(refreshLayout: RefreshLayout) {
        refreshReference = WeakReference(refreshLayout)
        if (loadJob != null) return
        loadJob = viewModelScope.launch(Dispatchers.IO) {
            initUserCoinRecordList(refreshReference)
            loadJob = null
        }
    }

    private fun today(): String = TimeUtils.getSafeDateFormat("yyyy-MM-dd").format(Date(System.currentTimeMillis()))
}
