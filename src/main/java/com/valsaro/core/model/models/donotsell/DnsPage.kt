/*
 * Do-not-sell page data that Gson fills from JSON and Android carries as a Parcelable.
 */
package com.valsaro.core.model.models.donotsell

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

@Parcelize
data class DnsPage (

	@SerializedName("dns_config") @Expose
	var dnsConfig: DoNotSellConfig?=null,

	@SerializedName("url") @Expose
	var url : String?=null,

	@SerializedName("parameters") @Expose
	var parameters : @RawValue Any?
) : Parcelable
