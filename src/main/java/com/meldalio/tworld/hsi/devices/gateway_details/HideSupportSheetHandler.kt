/*
 * Called on a Boolean state holder, it returns a callback that sets that state to false.
 */
package com.meldalio.tworld.hsi.devices.gateway_details

import androidx.compose.runtime.MutableState

internal val hideSupportSheetHandler: MutableState<Boolean>.() -> () -> Unit =
    { { value = false } }
