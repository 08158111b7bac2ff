/*
 * Gson model of the endpoint's data: the direction the repository reads and a private source
 * location.
 */
package com.meldalio.tworld.hsi.data.remote

import com.google.gson.annotations.SerializedName

data class TowerLocationData(
    @SerializedName("direction")
    var direction: String?,
    @SerializedName("sourceLocation")
    private var sourceLocation: SourceLocation?,
) {

    /**
     * The repository logs this string after a successful fetch.
     */
    override fun toString(): String {
        return "TowerLocationData(direction=$direction, sourceLocation=$sourceLocation)"
    }

}
