/*
 * Parcelable record of a linked line, read by Gson, where SerializedName maps the snake_case JSON
 * keys onto camelCase fields.
 */
package com.valsaro.actions.domain.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Keep stops shrinking tools from renaming fields that Gson matches by name.
 */
@Keep
@Parcelize
data class Msisdn(
    @SerializedName("line_linked_timestamp")
    val lineLinkedTimestamp: String,
    val msisdn: String,
    @SerializedName("permissions_granted")
    val permissionsGranted: Int = 0,
    @SerializedName("subscriber_type")
    val subscriberType: String,
    @SerializedName("tmml_cust_type")
    val tmmlCustType: String,
) : Parcelable
