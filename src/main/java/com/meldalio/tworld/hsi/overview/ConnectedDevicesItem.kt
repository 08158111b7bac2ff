/*
 * Adds one full-width, horizontally padded entry to a lazy list that shows the router's devices
 * through the IHSIDevices component. The lambda takes the devices component, the router's unique
 * id and an event sink. It forwards the router id to showDevices and turns its show-all and
 * device-click callbacks into HSIOverviewEvent values for the overview screen.
 */
package com.meldalio.tworld.hsi.overview

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import com.meldalio.tworld.hsiinterface.reusables.IHSIDevices
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues

/**
 * Typed as a LazyListScope extension lambda, so it is called inside a lazy list builder, for
 * example connectedDevicesItem(devices, routerId, onEvent), and each call adds exactly one item.
 */
internal val connectedDevicesItem: LazyListScope.(IHSIDevices, String, (HSIOverviewEvent) -> Unit) -> Unit =
    { devices, routerUniqueId, onEvent ->
        item {
            // The horizontal padding is read from LocalTWValues when the item composes, so it
            // follows whatever values the enclosing composition provides.
            Column(modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = LocalTWValues.current.paddings.screenHorizontal)) {
                // Arguments are positional, so their order must match showDevices exactly; here
                // only the show-all and device callbacks send overview events.
                devices.showDevices(routerUniqueId,
                                    null,
                                    true,
                                    true,
                                    false,
                                    false,
                                    { onEvent(HSIOverviewEvent.ShowAllDevicesClicked) },
                                    null,
                                    { onEvent(HSIOverviewEvent.OnDeviceClicked(it)) },
                                    // Remaining callbacks are no-ops on this screen
                                    {},
                                    {},
                                    {},
                                    {},
                                    {},
                                    {},
                                    { _, _, _ -> },
                                    {},
                                    {})
            }
        }
    }
