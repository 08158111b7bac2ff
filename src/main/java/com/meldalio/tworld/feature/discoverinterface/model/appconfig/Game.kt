/*
 * Holds two optional flags, lose and etw; a key missing from the JSON leaves its flag null.
 */
package com.meldalio.tworld.feature.discoverinterface.model.appconfig

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class Game(


	@SerializedName("lose") val lose : Boolean? = null,
	@SerializedName("etw") val etw : Boolean? = null
)
