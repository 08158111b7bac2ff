package com.meldalio.tworld.selfcare.ui.devicedetail.widgets

import com.meldalio.tworld.selfcare.R
import com.meldalio.tworld.selfcareinterface.model.local.PairedDeviceItem

internal object SelfCareDataSamples {
    fun createSamplePairedDeviceItem(index: Int) = PairedDeviceItem(
        msisdn = "555555010$index",
        deviceName = "Device $index",
        imagePlaceholder = R.drawable.ic_paired_device_icon
    )
}
