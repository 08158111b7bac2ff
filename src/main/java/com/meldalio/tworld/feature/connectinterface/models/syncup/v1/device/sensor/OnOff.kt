/*
 * Two-valued switch state, ON or OFF, used within these sensor models.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.sensor

enum class OnOff {
    ON,
    OFF
}
