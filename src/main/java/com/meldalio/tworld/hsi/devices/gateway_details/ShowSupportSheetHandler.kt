/*
 * Called on a Boolean state holder, it returns a callback that sets that state to true.
 */
package com.meldalio.tworld.hsi.devices.gateway_details

import androidx.compose.runtime.MutableState

internal val showSupportSheetHandler: MutableState<Boolean>.() -> () -> Unit =
    { { value = true } }
