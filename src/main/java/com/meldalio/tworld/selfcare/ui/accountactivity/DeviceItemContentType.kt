package com.meldalio.tworld.selfcare.ui.accountactivity

import com.meldalio.tworld.selfcareinterface.model.local.FilterDeviceType

data class DeviceItemContentType(
    private val items: List<FilterDeviceType>
) : (Int) -> Any? {
    // All device rows share the same (null) content type
    override operator fun invoke(index: Int): Any? {
        // Read only for its bounds check: an out-of-range index throws before null is returned.
        items.get(index)
        return null
    }
}
