/*
 * Buzzer toggle request whose defaults switch it on, passive, with zero duration.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.request

data class OnOffBuzzerRequest(
    var onOff: Boolean = true,
    var deviceTriggerType: String = "PASSIVE",
    var duration:Int = 0
)
