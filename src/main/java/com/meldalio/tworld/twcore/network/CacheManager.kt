/*
 * Keeps ETag entries in memory by caller key beside the OkHttp disk cache, and declares the status
 * code lists BaseApiClient uses to sort responses. storeCache saves an entry, stamped with the
 * current time, only when the response has an ETag header; clearCache empties both stores
 * together.
 */
package com.meldalio.tworld.twcore.network

import java.net.HttpURLConnection
import java.util.Date
import javax.inject.Inject
import javax.inject.Singleton
import retrofit2.Response
import timber.log.Timber

val customSuccessCodes = arrayListOf(HttpURLConnection.HTTP_NOT_MODIFIED,HttpURLConnection.HTTP_ACCEPTED)
val unauthorizedCodes = arrayListOf(HttpURLConnection.HTTP_UNAUTHORIZED, 440)
val clientErrorCodes = arrayListOf(HttpURLConnection.HTTP_BAD_REQUEST)
val serverErrorCodes = arrayListOf(HttpURLConnection.HTTP_INTERNAL_ERROR,HttpURLConnection.HTTP_UNAVAILABLE,HttpURLConnection.HTTP_BAD_GATEWAY,
    HttpURLConnection.HTTP_NOT_IMPLEMENTED)
/**
 * As a singleton, one instance and one entries map are shared by every client that injects it.
 */
@Singleton
class CacheManager @Inject constructor(private val httpCache: okhttp3.Cache) {
    val cacheEntries = mutableMapOf<String, Cache>()
    fun evictCache(endPoint: String, localCacheKey: String?) {
        val i: MutableIterator<String> = httpCache.urls()
        while (i.hasNext()) {
            val url: String = i.next()
            // Case-sensitive substring match; the local entry is removed only when some URL
            // matches.
            if(url.contains(endPoint,false)){
                i.remove()
                localCacheKey?.let {
                    cacheEntries.remove(localCacheKey)
                }
                Timber.d("Removed cache for $endPoint")
            }
        }
    }

    fun clearCache(){
        Timber.d("<<<<<< Clearing the Local Cache values >>>>>>")
        httpCache.evictAll()
        cacheEntries.clear()
    }

    fun getCache(eTagKey: String) = cacheEntries[eTagKey]

    fun storeCache(
        response: Response<*>,
        eTagKey: String
    ) {
        val eTag = response.headers()["ETag"]
        eTag?.let {
            cacheEntries.put(eTagKey, Cache(it, Date().time))
        }
    }
}
