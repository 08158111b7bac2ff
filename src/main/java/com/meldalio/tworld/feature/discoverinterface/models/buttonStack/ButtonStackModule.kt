/*
 * Models one button-stack entry read from JSON: an id, a module_type tag and a nested Module
 * payload, all nullable.
 */
package com.meldalio.tworld.feature.discoverinterface.models.buttonStack

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class ButtonStackModule(
    @SerializedName("id") var id: String? = null,
    @SerializedName("module_type") var moduleType: String? = null,
    @SerializedName("module") var module: Module? = Module()
)
