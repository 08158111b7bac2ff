package com.meldalio.tworld.twcore.network

import com.google.gson.Gson
import com.ralvovio.plugins.network.PlutoInterceptor
import com.meldalio.tworld.twcore.network.interceptors.APIErrorInterceptor
import com.meldalio.tworld.twcoreinterface.data.ErrorResponse
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import java.util.Calendar
import java.util.concurrent.CancellationException
import java.util.TimeZone
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import okhttp3.logging.HttpLoggingInterceptor
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Response
import retrofit2.Retrofit
import timber.log.Timber

open class BaseApiClient<I>(
    val serviceClass: Class<*>,
    retrofitBuilder: Retrofit.Builder?,
    okHttpClient: OkHttpClient,
    baseUrl: String,
    vararg interceptors: Interceptor,
    apiErrorInterceptor: APIErrorInterceptor? = null
) {
    @Suppress("UNCHECKED_CAST")
    val apiService: I = (retrofitBuilder ?: Retrofit.Builder())
        .baseUrl(baseUrl)
        .client(getOkHttpClient(okHttpClient, interceptors, apiErrorInterceptor))
        .build()
        .create(serviceClass) as I

    /**
     * The passed client is left unchanged; apiErrorInterceptor becomes a network interceptor and
     * the others application interceptors, run in the order added, with Pluto and logging last.
     */
    private fun getOkHttpClient(
        okHttpClient: OkHttpClient,
        interceptors: Array<out Interceptor>,
        interceptor: APIErrorInterceptor?
    ): OkHttpClient {

        val httpPlutoLoggingInterceptor by lazy {
            HttpLoggingInterceptor(HttpLogForwarder()).apply {
                level = HttpLoggingInterceptor.Level.NONE
            }
        }

        val client = okHttpClient
            .newBuilder()
        if (interceptor!=null) {
            client.addNetworkInterceptor(interceptor)
        }
        interceptors.forEach {
            client.addInterceptor(it)
        }
        return client.addInterceptor(PlutoInterceptor()).addInterceptor(httpPlutoLoggingInterceptor).build()

    }
    @Suppress("UNCHECKED_CAST")
    suspend fun <T> performApiRequest(
        eTagKey: String? = null,
        cacheManager: CacheManager,
        call: suspend () -> Response<T>
    ): NetworkResult<T> {
        return try {
            // Drop all cached entries once the hour (EST) has changed since the last update
            eTagKey?.let {
                val currentTime = System.currentTimeMillis()
                cacheManager.getCache(it)?.lastUpdatedDate?.let { cachedTime ->

                    val currentTimeCal = Calendar.getInstance()
                    // The EST hour of day is compared, and entries an hour or more old always clear.
                    // For example, cached at 09:59 and now
                    // 10:00 clears everything.
                    currentTimeCal.timeZone = TimeZone.getTimeZone("EST")
                    currentTimeCal.timeInMillis = cachedTime
                    val cachedHour = currentTimeCal.get(Calendar.HOUR_OF_DAY)
                    // The cached hour must be read before the same Calendar is moved to the
                    // current time.
                    currentTimeCal.timeInMillis = currentTime

                    if (cachedHour != currentTimeCal.get(Calendar.HOUR_OF_DAY) || currentTime - cachedTime >= 60 * 60 * 1000L) {
                        cacheManager.clearCache()
                    }
                }
            }

            val response = call()
            if (response.isSuccessful) {
                eTagKey?.let {
                    val serverEtagKey = response.headers()["ETag"]
                    val cache = cacheManager.getCache(it)
                    val cachedEtag = cache?.eTag
                    // On a match nothing is stored, so lastUpdatedDate keeps its first value and
                    // the hour check still measures from it.
                    if (serverEtagKey != null && cachedEtag != null && serverEtagKey == cachedEtag) {
                        Timber.d("Cached Response $it")
                        NetworkResult.CustomSuccess(
                            response.body(),304
                        )
                    } else {
                        Timber.d("Network Response $it")
                        // If the response has no ETag header nothing is stored, so the next call
                        // cannot report a match.
                        cacheManager.storeCache(response, it)
                        NetworkResult.Success(response.body() as T)
                    }
                } ?: NetworkResult.Success(response.body() as T)
            } else if (customSuccessCodes.contains(response.code())) {
                NetworkResult.CustomSuccess(response.body(),response.code())
            } else if (clientErrorCodes.contains(response.code())) {
                // Api Error
                try {
                    NetworkResult.ApiError(parseErrorResponse(response.code(),response.errorBody()))
                }catch (exception : JSONException){
                    Timber.e(exception)
                    NetworkResult.ApiError(ErrorResponse(response.code(), "500", "defaultMessage"))
                }
            } else if (serverErrorCodes.contains(response.code())) {
                // Api Error
                try {
                    // A JSONException here becomes an ApiError.
                    NetworkResult.ApiError(parseErrorResponse(response.code(),response.errorBody()))
                }catch (exception : JSONException){
                    Timber.e(exception)
                    NetworkResult.ApiError(ErrorResponse(response.code(), "503", response.errorBody().toString()))
                }
            } else {
                NetworkResult.UnknownError(Exception())
            }
        } catch (exception: CancellationException) {
            // Rethrown so coroutine cancellation is not turned into an error result.
            throw exception
        } catch (exception: Exception) {
            // Only this exact message, compared ignoring case, counts as a network error; a null
            // message or any other text gives UnknownError.
            if (exception.message.equals("No network available, please check your WiFi or Data connection",true)){
                NetworkResult.NetworkError(exception)
            }else
            NetworkResult.UnknownError(exception)
        }
    }

    companion object {
        /**
         * string() reads and closes the body, so it can be read once; invalid JSON throws
         * JSONException from JSONObject outside the try, which the caller catches.
         */
        private fun parseErrorResponse(statusCode: Int, responseBody: ResponseBody?): ErrorResponse {
            val jsonString = responseBody?.string()
            val json = if (jsonString!=null) JSONObject(jsonString) else null
            return try {
                // httpStatusCode comes from the HTTP status; a null body becomes the text null,
                // which Gson maps to null, so copy throws and the default is returned.
                Gson().fromJson("$json",ErrorResponse::class.java).copy(httpStatusCode = statusCode)
            } catch (e: Exception) {
                ErrorResponse(statusCode,"500","defaultMessage")
            }
        }
    }
}
