package com.valsaro.commonssdk.prefs

import standin.DeviceKeyStore

/** Robolectric has no AndroidKeyStore: the stand-in's in-memory one for the SDK's encrypted preferences. */
object FakeAndroidKeyStore {
    fun install() = DeviceKeyStore.installIfMissing()
}
