/*
 * Models the JSON envelope the server wraps around payloads, with status, code, message and data.
 * It also reads that envelope back from HTTP error bodies and turns it into Resource.Error values,
 * and its code string decides whether data is handed out.
 */
package com.meldalio.tworld.twcoreinterface.data

import androidx.annotation.Keep
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import retrofit2.HttpException

@Keep
data class BaseResponse<out T>(
    @SerializedName("status")
    val status: String? = null,
    @SerializedName("code")
    val code: String? = null,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("data")
    val data: T? = null
) {
    companion object {

        /**
         * Parses the error body with Gson, and any exception while reading or parsing yields null.
         */
        fun fromHttpException(ex: HttpException): BaseResponse<Any>? {
            return try {
                val json = ex.response()?.errorBody()?.string()
                Gson().fromJson<BaseResponse<Any>>(json, object : TypeToken<BaseResponse<Any>>() {}.type)
            } catch (e: Exception) {
                return null
            }
        }

        /**
         * Without a message the code is dropped too, and only num is kept.
         */
        fun toErrorResource(resp: BaseResponse<Any>?, num: Int): Resource.Error<Any> {
            if (resp == null || resp.message == null)
                return Resource.Error(null, null, null, num)
            return Resource.Error(resp.message, null, resp.code, num)
        }
    }

    /**
     * Accepts any code starting with 2 except 202, so "200" passes while "202", "404" and null
     * fail.
     */
    fun isSuccess() = if (code != null) code.startsWith('2') && code != "202" else false
    fun isSuccessWith202() = if (code != null) code.startsWith('2') else false

    fun getOrNull() = takeIf { isSuccess() }?.data
}
