/*
 * Enumerates the device model type names used by sync-up device models.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device

enum class DeviceModelType {
    PETS1,
    TESTPET1,

    TAG1,
    TAG2,

    WATCH1,

    PHONE1,
    PHONE_LOCATION1,
}
