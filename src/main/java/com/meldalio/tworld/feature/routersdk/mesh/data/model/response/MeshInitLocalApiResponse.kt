/*
 * Gson response that holds one nullable chServiceId string.
 */
package com.meldalio.tworld.feature.routersdk.mesh.data.model.response

import com.google.gson.annotations.SerializedName

data class MeshInitLocalApiResponse(
    @SerializedName("chServiceId")
    var chServiceId: String?,
)
