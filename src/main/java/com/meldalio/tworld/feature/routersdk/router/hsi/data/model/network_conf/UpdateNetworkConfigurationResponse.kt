/*
 * Response type for a network configuration update that adds no fields beyond
 * HSILocalApiResponseBaseModel.
 */
package com.meldalio.tworld.feature.routersdk.router.hsi.data.model.network_conf

import com.meldalio.tworld.feature.routersdk.router.hsi.data.model.base.HSILocalApiResponseBaseModel

class UpdateNetworkConfigurationResponse : HSILocalApiResponseBaseModel()
