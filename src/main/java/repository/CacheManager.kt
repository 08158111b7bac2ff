package repository

import java.util.concurrent.ConcurrentHashMap

/**
 * Last successful answer of each API call, by the key the call was made with.
 */
class CacheManager {
    data class Entry(val data: Any?, val time: Long = System.currentTimeMillis())

    private val cache = ConcurrentHashMap<String, Entry>()

    fun getCache(key: String): Entry? = cache[key]

    fun put(key: String, data: Any?) {
        cache[key] = Entry(data)
    }
}
