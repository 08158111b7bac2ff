/*
 * Retrofit asks this factory about each service method. It accepts only return types shaped
 * Call<NetworkResult<T>>, unwraps T and builds a NetworkResponseAdapter for it together with a
 * converter for error bodies.
 */
package com.meldalio.tworld.twcore.network.calladapters

import com.meldalio.tworld.twcoreinterface.data.ErrorResponse
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit

internal class NetworkResponseAdapterFactory : CallAdapter.Factory() {
    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // Returning null lets Retrofit try the next registered adapter factory.
        if (Call::class.java != getRawType(returnType)) {
            return null
        }

        check(returnType is ParameterizedType) {
            "return type must be parameterized as Call<NetworkResult<T>> or Call<NetworkResult<out T>>"
        }
        // For Call<NetworkResult<out User>> this yields NetworkResult<out User>, with the wildcard
        // resolved to its upper bound.
        val responseType = getParameterUpperBound(0, returnType)

        if (getRawType(responseType) != NetworkResult::class.java) {
            return null
        }
        check(responseType is ParameterizedType) { "Response must be parameterized as NetworkResult<T> or NetworkResult<out T>" }
        // This second unwrap turns NetworkResult<out User> into User, the type that successful
        // bodies are converted to.
        val resultType = getParameterUpperBound(0, responseType)

        // A null skip-past searches the whole converter list, so error bodies are decoded as
        // ErrorResponse by whichever registered converter accepts it.
        val errorBodyConverter =
            retrofit.nextResponseBodyConverter<ErrorResponse>(null, ErrorResponse::class.java, annotations)


        return NetworkResponseAdapter<Any>(resultType, errorBodyConverter)
    }
}
