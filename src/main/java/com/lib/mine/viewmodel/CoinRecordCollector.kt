/*
 * Applies one page result of coin records to ChargeConsumeViewModel. Loading and Failure change
 * nothing; a Success with non-null data flags whether more pages may follow, commits the requested
 * page when it returned items, then either replaces the list for page 1 or appends items not yet
 * present. hasMore is a holder shared with the caller, which reads the flag after collection.
 */
package com.lib.mine.viewmodel

import com.lib.common.http.api.user.UserCoinRecord
import com.lib.common.http.model.common.DataResult
import com.lib.common.http.model.common.Page

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class CoinRecordCollector(page: Page, hasMore: Ref.BooleanRef, viewModel: ChargeConsumeViewModel) :
    FlowCollector<DataResult<List<UserCoinRecord>?>> {
    private val hasMore: Ref.BooleanRef
    private val page: Page
    private val viewModel: ChargeConsumeViewModel

    init {
        this.viewModel = viewModel
        this.page = page
        this.hasMore = hasMore
    }

    override suspend fun emit(result: DataResult<List<UserCoinRecord>?>) {
        when (result) {
            DataResult.Loading, is DataResult.Failure -> {}
            is DataResult.Success -> {
                val data = (result as DataResult.Success<*>).data as List<UserCoinRecord>?
                if (data != null) {
                    // Only ever set to true here: with a page size of 20, a result of 20 items
                    // sets it, while 7 items leave the caller's value.
                    if (data.size == page.size) {
                        hasMore.element = true
                    }
                    if (data.isNotEmpty()) {
                        // An empty result does not advance the view model's page, so the
                        // first-page check below reads the page committed earlier.
                        viewModel.page = page
                    }

                    // 处理分页逻辑
                    val isFirstPage = viewModel.page.page == 1

                    // 获取当前列表数据
                    val currentList: MutableList<UserCoinRecord> = viewModel.records.value.toMutableList()

                    if (isFirstPage) {
                        currentList.clear()
                    }

                    // 添加新数据（去重）
                    val newItems = data.filter { it !in currentList }
                    currentList.addAll(newItems)

                    // 更新状态
                    viewModel.recordsFlow.update { currentList }
                }
            }
        }

        return Unit
    }
}
