/*
 * Wraps the band-steering switch read from JSON; null means the key was absent.
 */
package com.meldalio.tworld.feature.routersdk.router.hsi.data.model.network_conf

import com.google.gson.annotations.SerializedName

data class BandSteering(
    @SerializedName("isEnabled") val isEnabled: Boolean? = null
)
