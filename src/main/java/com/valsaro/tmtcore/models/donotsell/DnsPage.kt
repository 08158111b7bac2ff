/*
 * Groups a do-not-sell config, a URL and free-form parameters into one Parcelable page value.
 */
package com.valsaro.tmtcore.models.donotsell

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

@Parcelize
data class DnsPage(

    @SerializedName("dns_config")
    var dnsConfig : DoNotSellConfig? = null,

    @SerializedName("url")
    var url : String? = null,

    @SerializedName("parameters")
    var parameters : @RawValue Any?

) : Parcelable
