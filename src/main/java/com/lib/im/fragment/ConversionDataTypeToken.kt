/*
 * Keeps the generic type ConversionMessageData<Map<String, Any>> available to Gson at runtime.
 */
package com.lib.im.fragment

import com.google.gson.reflect.TypeToken
import com.lib.common.rong.message.ConversionMessageData

class ConversionDataTypeToken : TypeToken<ConversionMessageData<Map<String, Any>>>() {
}
