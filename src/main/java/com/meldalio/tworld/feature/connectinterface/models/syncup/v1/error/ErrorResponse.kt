/*
 * Models the JSON error body of a failed HTTP response as a Parcelable. The companion's parser
 * builds it from a Retrofit HttpException and returns null for any other throwable or failed read.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.error

import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.annotations.JsonAdapter
import com.meldalio.tworld.feature.connectinterface.adapter.ISO8601DateAdapter
import kotlinx.android.parcel.Parcelize
import kotlinx.android.parcel.RawValue
import retrofit2.HttpException
import timber.log.Timber
import java.util.Date
import java.util.HashMap

@Parcelize
data class ErrorResponse(
        @JsonAdapter(ISO8601DateAdapter::class)
        val timestamp: Date,
        val path: String,
        val status: Int,
        val error: String,
        val message: String,
        val requestId: String,
        val exception: String,
        val trace: String,
        val errorCodes: List<ErrorCode>,
        val additionalInformation: @RawValue HashMap<String, Any>,
        val httpStatusCode: Int? = null,
        val customStatusCodes: List<Int>? = null) : Parcelable{

companion object {
    fun parseError(throwable: Throwable) : ErrorResponse? {
        return if (throwable is HttpException) {
            try {
                val gson = Gson()
                val type = ErrorResponse::class.java
                gson.fromJson(throwable.response()?.errorBody()?.charStream(), type)
            } catch (e: Exception) {
                Timber.e(e)
                null
            }
        } else null
    }
}

}
