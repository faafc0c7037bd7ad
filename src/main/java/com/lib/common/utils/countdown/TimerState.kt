/*
 * Two run states of a countdown timer: running or not running.
 */
package com.lib.common.utils.countdown

/** Run state of countdown.CountdownTimer2: START while its timer runs, FINISH before and after. */
enum class TimerState {
    START,
    FINISH
}
