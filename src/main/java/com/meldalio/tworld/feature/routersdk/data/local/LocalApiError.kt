/*
 * Models the error object a local router API sends and turns Retrofit HTTP failures into it, then
 * into a Resource.Error. fromHttpException reads the error body as HSILocalApiResponseBaseModel,
 * takes its error field and stamps the HTTP code onto it.
 */
package com.meldalio.tworld.feature.routersdk.data.local

import androidx.annotation.Keep

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.meldalio.tworld.feature.routersdk.router.hsi.data.model.base.HSILocalApiResponseBaseModel
import com.meldalio.tworld.twcoreinterface.data.Resource

import retrofit2.HttpException

@Keep
data class LocalApiError(
    @SerializedName("error") val error: String? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("statusCode") val statusCode: String? = null,
    val httpStatusCode: Int? = null
) {
    companion object {
        /** Parses the error body of [e], falling back to an error that only carries the HTTP code. */
        fun fromHttpException(e: HttpException) = try {
            Gson().fromJson(
                e.response()?.errorBody()?.string(),
                HSILocalApiResponseBaseModel::class.java
            )?.error?.copy(
                httpStatusCode = e.code()
            ) ?: LocalApiError(httpStatusCode = e.code())
        } catch (ex: Exception) {
            // Any parse failure, such as malformed JSON, still yields an error carrying the HTTP
            // code.
            LocalApiError(httpStatusCode = e.code())
        }
    }

    fun <T> toErrorResource() = Resource.Error<T>(
        errorCode = statusCode,
        statusCode = httpStatusCode
    )
}
