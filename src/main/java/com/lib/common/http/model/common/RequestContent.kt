/*
 * Builds request parameter maps by turning each supplied object into JSON with Gson, reading that
 * JSON back as a sorted map and merging all the keys into one LinkedHashMap. When two objects
 * share a key, the later one wins. Objects that fail to convert are logged and skipped.
 */
package com.lib.common.http.model.common

import android.util.Log
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken
import java.util.TreeMap

class RequestContent private constructor(initialCapacity: Int = 16) : LinkedHashMap<String, Any>(initialCapacity) {
    class Builder() {

        private var paramsList: MutableList<Any>? = null

        private fun getParamsList(): MutableList<Any> {
            if (paramsList == null) {
                paramsList = arrayListOf()
            }
            return paramsList!!
        }

        fun addParams(vararg array: Any): Builder{
            getParamsList().addAll(array.toList())
            return this
        }

        fun build(): Map<String, Any> {
            val params = RequestContent()
            if (getParamsList().isNotEmpty()){
                Log.i("test", "build: "+getParamsList())

                getParamsList().forEach {
                    runCatching {
                        val type = typeToken.type
                        // Converting through a TreeMap adds each object's keys in sorted order, so
                        // {b:1, a:2} inserts a before b. Input that is not a JSON object fails
                        // here and falls into onFailure.
                        params.putAll(GsonUtils.fromJson(GsonUtils.toJson(it), type) as Map<out String, Any>)
                    }.onFailure {
                        Log.i("test", "build: "+it.message)
                        it.printStackTrace()
                    }
                }
            }

            return params
        }
    }

    companion object{
        /**
         * The anonymous subclass keeps the TreeMap<String, Any> generic type at runtime, and a new
         * one is created on every access.
         */
        private val typeToken: TypeToken<TreeMap<String, Any>>
            get() = object : TypeToken<TreeMap<String, Any>>() {}

        fun create(vararg extraParams: Any): Map<String, Any>{
            return Builder().addParams(*extraParams).build()
        }
    }
}
