/*
 * Holds a device registration result as plain strings plus an array of network SSIDs.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device

/**
 * Every field has a default, so an instance can be built with no arguments.
 */
data class RegisterDeviceResponse(

    val onboardingUpdateDateTime: String = "",

    val onboardingStatus: String = "",

    val onboardingCreatedDateTime: String = "",

    val networkSsids: Array<String> = emptyArray(),

    val hardwareId: String = "",

    val id: String = "",

    val userId: String = "",

    val status: String = ""


)
