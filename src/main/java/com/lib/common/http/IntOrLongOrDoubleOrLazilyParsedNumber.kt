/*
 * Gives Gson a ToNumberStrategy that picks the narrowest number type for each JSON number read
 * into untyped values.
 */
package com.lib.common.http

import com.google.gson.JsonParseException
import com.google.gson.ToNumberStrategy
import com.google.gson.internal.LazilyParsedNumber
import com.google.gson.stream.JsonReader
import com.google.gson.stream.MalformedJsonException
import java.io.IOException

/**
 * Number strategy for values read into Any / Map: whole numbers become Int when they fit, else
 * Long; other numbers become Double; anything Double cannot hold exactly (NaN/Infinity text
 * without lenient mode) stays a LazilyParsedNumber. Gson's default would turn every number into a
 * Double, so ids like 12 would come back as 12.0.
 */
class IntOrLongOrDoubleOrLazilyParsedNumber : ToNumberStrategy {
    @Throws(IOException::class)
    override fun readNumber(reader: JsonReader): Number {
        // Reads the number's literal text, so the order of the attempts below decides the type:
        // "12" becomes an Int, "3000000000" a Long and "1.5" a Double.
        val value = reader.nextString()
        value.toIntOrNull()?.let { return it }
        value.toLongOrNull()?.let { return it }
        return try {
            val d = value.toDouble()
            // Text like "1e400" parses to Infinity. A strict reader rejects it here, while a
            // lenient one returns it.
            if ((d.isInfinite() || d.isNaN()) && !reader.isLenient) {
                throw MalformedJsonException("JSON forbids NaN and infinities: $d; at path ${reader.previousPath}")
            }
            d
        } catch (e: NumberFormatException) {
            try {
                LazilyParsedNumber(value).also { it.toDouble() }
            } catch (e2: NumberFormatException) {
                throw JsonParseException("Cannot parse $value; at path ${reader.previousPath}", e2)
            }
        }
    }
}
