/*
 * Makes equality a part of the contract for coin and diamond record rows.
 */
package com.lib.common.http.api.user

/**
 * A row of a coin / diamond record list; implementations compare by record id.
 */
interface ICoinRecord {
    override fun equals(other: Any?): Boolean
    override fun hashCode(): Int
}
