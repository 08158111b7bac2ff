/*
 * Update body whose action defaults to WLANConfig, with paralist holding the UpdateSsidRequest
 * entries.
 */
package com.meldalio.tworld.feature.routersdk.router.nokia.data.model.network_conf

data class UpdateNetworkConfigurationRequest(
    val action: String = "WLANConfig",
    val paralist: List<UpdateSsidRequest>,
)
