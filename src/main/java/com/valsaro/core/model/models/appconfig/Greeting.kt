/*
 * Models the greeting section of app config as four nullable fields, each null unless supplied.
 */
package com.valsaro.core.model.models.appconfig

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class Greeting (
            @SerializedName("enabled")
            val enabled: Boolean? = null,
            @SerializedName("contextual")
            val contextual: String? = null,
            @SerializedName("general")
            val general: String? = null,
            @SerializedName("align")
            val align: String? = null)

{
    /**
     * Lists all four fields by name in declaration order, so a null field prints as the text null.
     * The layout matches the generated data class toString.
     */
    override fun toString(): String {
        return "Greeting(" +
                "enabled=" + enabled +
                ", contextual=" + contextual +
                ", general=" + general +
                ", align=" + align +
                ")"
    }
}
