package com.meldalio.tworld.hsi.devices.details

// No-op text callback
val DeviceGeneralInfoCardIgnoreText: (String) -> Unit = {}
