/*
 * Wraps the default MMKV instance in typed get and put helpers, each reading or writing one key.
 * The instance is created lazily on first use through getMmkv, so MMKV must be initialized before
 * any call.
 */
package app.common

import com.tencent.mmkv.MMKV

object KvStore {
    val mmkvHolder: Lazy<MMKV> = lazy {
        MMKV.defaultMMKV()
    }

    fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return getMmkv().decodeBool(key, defaultValue)
    }

    fun getInt(key: String, defaultValue: Int): Int {
        return getMmkv().decodeInt(key, defaultValue)
    }

    @JvmStatic
    fun getLong(key: String, defaultValue: Long): Long {
        return getMmkv().decodeLong(key, defaultValue)
    }

    fun getMmkv(): MMKV {
        return mmkvHolder.value
    }

    fun getString(key: String, defaultValue: String?): String {
        // Returns an empty string when the key is missing and the default is null.
        return getMmkv().decodeString(key, defaultValue) ?: ""
    }

    fun putBoolean(key: String, value: Boolean) {
        getMmkv().encode(key, value)
    }

    /**
     * Takes the value before the key, unlike putBoolean and putString; putLong uses the same
     * order.
     */
    fun putInt(value: Int, key: String) {
        getMmkv().encode(key, value)
    }

    @JvmStatic
    fun putLong(value: Long, key: String) {
        getMmkv().encode(key, value)
    }

    fun putString(key: String, value: String?) {
        getMmkv().encode(key, value)
    }
}
