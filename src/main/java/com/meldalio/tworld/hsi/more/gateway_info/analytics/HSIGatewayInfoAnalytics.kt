/*
 * Empty analytics class for the gateway info screen, with no members.
 */
package com.meldalio.tworld.hsi.more.gateway_info.analytics

class HSIGatewayInfoAnalytics {
}
