/*
 * Loads one page of coin records for a UserCoinViewModel, choosing the page from the refresh
 * layout's current state. Records from the repository go to a CoinRecordCollector, which is given
 * a shared flag that the completion handler reads when it ends the layout's indicators.
 */
package com.lib.mine.viewmodel

import com.lib.common.http.model.common.Page
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.withContext

suspend fun UserCoinViewModel.initUserCoinRecordList(refreshReference: WeakReference<RefreshLayout>) {
    // A cleared reference counts as None, so a first-page load still runs after the layout is
    // gone.
    val state = refreshReference.get()?.state ?: RefreshState.None
    var page = Page(
            this.page.page,
            this.page.size
    )
    when (state) {
        RefreshState.None,
        RefreshState.Refreshing -> {
            // None and Refreshing both restart at page 1 on a new Page that keeps the view model's
            // page size.
            page.updatePage(1)
        }
        RefreshState.Loading -> {
            // Load-more asks for the page that nextPage derives from the view model's current
            // page.
            page = page.nextPage()
        }
        else -> {
            // Any other refresh state: nothing to load
            return
        }
    }
    // This starts false, so if nothing sets it the layout is told there is no more data.
    val hasMore: Ref.BooleanRef = Ref.BooleanRef()
    repository.getUserCoinRecord(page, period).onCompletion { cause ->
        // When the request ends, stop the refresh / load-more indicators on the main thread
        withContext(Dispatchers.Main) {
            refreshReference.get()?.let {
                if (it.isRefreshing) {
                    it.finishRefresh()
                }
                // Load-more is finished on every completion, including after a failure.
                if (hasMore.element) {
                    it.finishLoadMore()
                } else {
                    it.finishLoadMoreWithNoMoreData()
                }
            }
        }
        // The cause is null on normal completion, so loadJob is reset only after an error or
        // cancellation.
        if (cause != null) loadJob = null
    }.catch {
    }.collect(CoinRecordCollector(page, hasMore, this))
}
