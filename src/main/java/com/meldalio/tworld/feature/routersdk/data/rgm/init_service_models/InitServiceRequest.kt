/*
 * Gson-mapped request body that sends the InitInfo entries under the "initInfos" key.
 */
package com.meldalio.tworld.feature.routersdk.data.rgm.init_service_models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class InitServiceRequest(

	@field:SerializedName("initInfos")
	val initInfos: List<InitInfo>
)
