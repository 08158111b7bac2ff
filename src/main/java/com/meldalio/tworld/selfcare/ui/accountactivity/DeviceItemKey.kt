/*
 * Adapts a two-argument key function into a per-index key by passing the index and the device at
 * that index.
 */
package com.meldalio.tworld.selfcare.ui.accountactivity

import com.meldalio.tworld.selfcareinterface.model.local.FilterDeviceType

data class DeviceItemKey(
    private val key: (Int, Any?) -> Any,
    private val items: List<FilterDeviceType>
) : (Int) -> Any {
    override operator fun invoke(index: Int) = key(index, items.get(index))
}
