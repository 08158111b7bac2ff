/*
 * Holds do-not-sell settings as four nullable strings, mapped from JSON keys that differ from the
 * property names.
 */
package com.valsaro.tmtcore.models.donotsell

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * No parameter has a default, so code building this directly must pass all four, even as null.
 */
@Parcelize
data class DoNotSellConfig(
        @SerializedName("js_intercept_object")
        var jsInterceptObject : String?,

        @SerializedName("key")
        var dnsKey : String?,

        @SerializedName("sell")
        var dnsSell : String?,

        @SerializedName("do_not_sell")
        var dnsDoNotSell : String?


) : Parcelable
