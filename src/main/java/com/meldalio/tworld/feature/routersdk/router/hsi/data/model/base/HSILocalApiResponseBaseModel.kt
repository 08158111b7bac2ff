package com.meldalio.tworld.feature.routersdk.router.hsi.data.model.base

import com.google.gson.annotations.SerializedName
import com.meldalio.tworld.feature.routersdk.data.local.LocalApiError

/**
 * Base class for a response object, defining common properties.
 *
 * This class is used to represent the base structure of responses from the local API.
 * It includes the result of the API call encapsulated in the [LocalApiError] class.
 *
 */

open class HSILocalApiResponseBaseModel {
    /**
     * JSON key "result" maps to the error; it stays null when the response omits it.
     */
    @SerializedName("result")
    val error: LocalApiError? = null
}
