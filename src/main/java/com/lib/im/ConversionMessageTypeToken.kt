/*
 * Captures ConversionMessageData<SimplePayIM> as a full generic type for Gson deserialization.
 */
package com.lib.im

import com.google.gson.reflect.TypeToken
import com.lib.common.rong.message.ConversionMessageData
import com.lib.common.rong.message.SimplePayIM

class ConversionMessageTypeToken :
    TypeToken<ConversionMessageData<SimplePayIM>>()
