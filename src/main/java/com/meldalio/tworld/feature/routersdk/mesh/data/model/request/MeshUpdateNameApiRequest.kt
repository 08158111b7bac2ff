/*
 * Gson request body that carries a single non-null label string.
 */
package com.meldalio.tworld.feature.routersdk.mesh.data.model.request

import com.google.gson.annotations.SerializedName

data class MeshUpdateNameApiRequest(
    @SerializedName("label")
    val label: String,
)
