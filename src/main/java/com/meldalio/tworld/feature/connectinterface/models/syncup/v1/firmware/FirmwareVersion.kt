/*
 * Common shape of firmware records: four non-null strings plus a deviceId that may be null.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.firmware

interface FirmwareVersion {

    val id: String
    val deviceComponent: String
    val deviceModelType: String
    val version: String
    val deviceId: String?

}
