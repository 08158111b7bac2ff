/*
 * Request body carrying one key under the JSON name diffieHelmanKey.
 */
package com.meldalio.tworld.feature.routersdk.router.rgm.data.model.handshake

import com.google.gson.annotations.SerializedName

data class SecurityHandshakeRequest(

    @SerializedName("diffieHelmanKey")
    var diffieHelmanKey: String? = null,
)
