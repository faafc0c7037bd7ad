/*
 * Writes one value into a JSONObject under a key: type 0 stores it unchanged, type 1 copies a
 * String array into a new JSONArray, and any other type throws, which is how JSONArray values get
 * rejected.
 */
package app.share.bundle

import org.json.JSONArray
import org.json.JSONObject

class JsonValueWriter(val type: Int) {
    fun writeTo(json: JSONObject, key: String, value: Any?) {
        when (type) {
            0 -> json.put(key, value)
            1 -> {
                val arrayValues = value as Array<String>
                val array = JSONArray()
                for (item in arrayValues) {
                    array.put(item)
                }
                json.put(key, array)
            }

            else -> throw IllegalArgumentException("JSONArray's are not supported in bundles.")
        }
    }
}
