/*
 * Declares an empty class with no members, state or behavior.
 */
package com.meldalio.tworld.hsi.devices.gateway_details.analytics

class HSIGatewayDetailsAnalytics
