/*
 * Adds no logic of its own. The two-argument form drops the network flag, both forms pass the data
 * unchanged to the stored callback, and the callback's result is discarded.
 */
package com.lib.anchor.viewmodel

/**
 * Success handler of a request: hands the response data on to the callback the caller gave.
 * The kind says which caller built it (1 follow list user info, 7 gift purchase, 8 chat user info,
 * 9 answer-page user info, 10 refuse answer, 11 call quality upload, 12 anchor profile, 13 my user
 * info); each of them takes the data as its only argument.
 */
class SuccessCallback(private val callback: Any, private val kind: Int) :
    (Any?, Boolean) -> Unit, (Any?) -> Unit {

    override fun invoke(data: Any?, fromNetwork: Boolean) {
        invoke(data)
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(data: Any?) {
        (callback as (Any?) -> Any?).invoke(data)
    }
}
