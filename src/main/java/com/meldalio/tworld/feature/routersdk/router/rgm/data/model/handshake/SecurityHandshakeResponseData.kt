/*
 * Wraps a SecurityHandshake under the JSON key securityHandshake, which is null when that key is
 * absent.
 */
package com.meldalio.tworld.feature.routersdk.router.rgm.data.model.handshake

import com.google.gson.annotations.SerializedName

data class SecurityHandshakeResponseData(

    @SerializedName("securityHandshake")
    var securityHandshake: SecurityHandshake? = null,
)
