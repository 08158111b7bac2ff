/*
 * Sealed root type for events raised by the access-point removal screen.
 */
package com.meldalio.tworld.hsi.devices.removingaccesspoint

sealed class RemovingAccessPointEvent
