/*
 * Request body whose operations serialize under the params key; the list starts empty.
 */
package com.meldalio.tworld.feature.connectinterface.models.virtualBoundary

import com.google.gson.annotations.SerializedName

data class UpdatePlaceRequest(
    @SerializedName("params")
    var params: List<UpdatePlaceRequestParams> = arrayListOf(),
)
