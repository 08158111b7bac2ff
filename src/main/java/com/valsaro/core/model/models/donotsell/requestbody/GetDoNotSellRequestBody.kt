/*
 * Parcelable request body that carries one local do-not-sell string, which Gson writes under the
 * key localDoNotSellValue.
 */
package com.valsaro.core.model.models.donotsell.requestbody

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The private field is still serialized, because Gson reads fields directly.
 */
@Parcelize
data class GetDoNotSellRequestBody(
    @SerializedName("localDoNotSellValue")
    private val localDoNotSellValue: String
): Parcelable
