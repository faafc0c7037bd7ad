/*
 * Paging contract in which every operation returns an IPage so calls can be chained.
 */
package com.lib.common.http.model.common

interface IPage {
    fun revertPage(): IPage?
    fun updateLimit(limit: Int): IPage?
    fun updatePage(page: Int): IPage?
    fun nextPage(): IPage?
}
