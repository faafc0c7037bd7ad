/*
 * Converts CameraEffectArguments into a JSONObject, choosing a JsonValueWriter by the exact
 * runtime class of each value.
 */
package app.share.bundle

import com.facebook.share.model.CameraEffectArguments
import org.json.JSONArray
import org.json.JSONObject

object BundleJsonConverter {
    val writersByType = hashMapOf(
        String::class.java to JsonValueWriter(0),
        Array<String>::class.java to JsonValueWriter(1),
        JSONArray::class.java to JsonValueWriter(2),
    )

    fun toJson(bundle: CameraEffectArguments?): JSONObject? {
        val json = JSONObject()
        // A null bundle yields null rather than an empty object.
        if (bundle == null) return null
        for (key in bundle.keySet()) {
            val value = bundle[key] ?: continue
            // The lookup matches exact classes only, so a subclass of a listed type throws just
            // like an unlisted type.
            val writer = writersByType[value::class.java]
                ?: throw IllegalArgumentException("Unsupported type: " + value::class.java)
            writer.writeTo(json, key, value)
        }
        return json
    }
}
