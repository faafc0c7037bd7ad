/*
 * Immutable holder of an Int image value, title and subtitle.
 */
package com.lib.common.entity

data class MemberShipInfo(val image: Int, val title: String, val subTitle: String)
