/*
 * Evicts the cached response for a per-service device-details or wifi-details path, built by
 * inserting the given service id into the path template.
 */
package com.meldalio.tworld.twcore.ext

import com.meldalio.tworld.twcore.network.CacheManager

fun CacheManager.fetchUserDeviceDetails(chServiceId: String) {
    this.evictCache(
        "hsi/v1/user-devices/{chServiceId}/details".replace(
            "{chServiceId}",
            chServiceId
        ),
        null
    )
}

fun CacheManager.fetchWifiNetworkDetails(chServiceId: String) {
    this.evictCache(
        "hsi/v1/wifi-networks/{chServiceId}/details".replace(
            "{chServiceId}",
            chServiceId
        ),
        null
    )
}
