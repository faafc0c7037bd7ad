/*
 * Mutable holder of a count, a Long countdown and a received flag.
 */
package com.lib.common.entity

data class MatchCardInfo(var count: Int, var countDownTime: Long,var isReceived:Boolean=false)
