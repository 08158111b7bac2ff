/*
 * Adapts Retrofit calls for one service method by wrapping each one in NetworkResponseCall, which
 * shares the given error-body converter.
 */
package com.meldalio.tworld.twcore.network.calladapters

import com.meldalio.tworld.twcoreinterface.data.ErrorResponse
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import java.lang.reflect.Type
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Converter

internal class NetworkResponseAdapter<T>(
    private val resultType: Type,
    private val errorConverter: Converter<ResponseBody, ErrorResponse>
) : CallAdapter<T, Call<NetworkResult<T>>> {

    /**
     * Retrofit converts the response body to this inner T, not to NetworkResult<T>.
     */
    override fun responseType() = resultType

    override fun adapt(call: Call<T>): Call<NetworkResult<T>> = NetworkResponseCall(call, errorConverter)
}
