/*
 * Groups ten nullable settings; half share the HSIMenuEnable type, the others use their own types,
 * and any of them may be null.
 */
package com.meldalio.tworld.cmsinterface.data

data class HSIMoreMenu(
    val addRemoveGateway: HSIMenuEnable?,
    val support: Support?,
    val userGuide: HSIMenuEnable?,
    val gatewayUserGuide: GatewayUserGuide?,
    val spanishGatewayUserGuide: SpanishGatewayUserGuide?,
    val gatewayInformation: GatewayInformation?,
    val gpa: HSIMenuEnable?,
    val acm: HSIMenuEnable?,
    val changeGatewayPassword: HSIChangeGatewayPasswordMenu?,
    val restartGateway: HSIMenuEnable?
)
