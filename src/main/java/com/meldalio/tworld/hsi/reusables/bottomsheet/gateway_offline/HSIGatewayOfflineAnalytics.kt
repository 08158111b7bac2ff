/*
 * Declares an empty, memberless class in the gateway-offline package.
 */
package com.meldalio.tworld.hsi.reusables.bottomsheet.gateway_offline

class HSIGatewayOfflineAnalytics
