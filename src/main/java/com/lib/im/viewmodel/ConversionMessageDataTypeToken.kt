/*
 * Gives Gson the full generic type ConversionMessageData<SimplePayIM> through a TypeToken
 * subclass.
 */
package com.lib.im.viewmodel

import com.google.gson.reflect.TypeToken
import com.lib.common.rong.message.ConversionMessageData
import com.lib.common.rong.message.SimplePayIM

class ConversionMessageDataTypeToken : TypeToken<ConversionMessageData<SimplePayIM>>()
