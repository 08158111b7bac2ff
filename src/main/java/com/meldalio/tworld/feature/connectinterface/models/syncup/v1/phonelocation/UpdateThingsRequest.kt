/*
 * Wraps a mutable list of op, path and value entries that Gson writes under the "params" key; the
 * list starts empty.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.phonelocation

import com.google.gson.annotations.SerializedName

data class UpdateThingsRequest(
    @SerializedName("params")
    var params: MutableList<UpdatePlaceRequestParams> = mutableListOf()
)
