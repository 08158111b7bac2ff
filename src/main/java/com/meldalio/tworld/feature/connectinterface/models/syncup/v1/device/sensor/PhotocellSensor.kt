/*
 * Declares the two photocell constants DTL and LTD, whose ordinals follow their order as 0 and 1.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.sensor

enum class PhotocellSensor {
    DTL,
    LTD
}
