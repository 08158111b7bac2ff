/*
 * Gson-mapped error body with a code, message text and epoch timestamp; all fields are private and
 * nullable, defaulting to null.
 */
package com.meldalio.tworld.feature.routersdk.data.rgm.init_service_models

import com.google.gson.annotations.SerializedName

data class InitServiceError(

	@field:SerializedName("errorCode")
	private var errorCode: Int? = null,

	@field:SerializedName("errorMessages")
	private var errorMessages: String? = null,

	@field:SerializedName("timestampEpoch")
	private var timestampEpoch: Long? = null
)
