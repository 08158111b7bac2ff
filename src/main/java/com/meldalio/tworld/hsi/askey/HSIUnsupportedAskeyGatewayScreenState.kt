/*
 * Declares a state class with no properties, so instances carry no data.
 */
package com.meldalio.tworld.hsi.askey

class HSIUnsupportedAskeyGatewayScreenState
