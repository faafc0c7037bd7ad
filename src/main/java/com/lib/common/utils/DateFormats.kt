/*
 * Parses the server's date-time strings into Date; null or empty text returns null without
 * parsing.
 */
package com.lib.common.utils

import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The date formats of the server's replies. */
object DateFormats {
    /** The server's date-time form, e.g. a user's VipExpireAt "2026-12-31 23:59:59". */
    val serverFormat = ServerDateFormat("yyyy-MM-dd HH:mm:ss")

    /** Parses [pattern] dates in the default time zone; text that does not parse gives null. */
    class ServerDateFormat(private val pattern: String) {
        fun parse(text: String?): Date? {
            if (text.isNullOrEmpty()) return null
            // A new SimpleDateFormat per call means no formatter is shared between threads.
            // Parsing with a ParsePosition returns null instead of throwing when the text does not
            // match.
            return SimpleDateFormat(pattern, Locale.US).parse(text, ParsePosition(0))
        }
    }
}
