/*
 * Gson-mapped IMEI and MSISDN pair; both fields are nullable and default to null.
 */
package com.meldalio.tworld.feature.routersdk.data.rgm.init_service_models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class InitInfo(

	@field:SerializedName("imei")
	val imei: String? = null,

	@field:SerializedName("msisdn")
	val msisdn: String? = null
)
