/*
 * Sealed event type with a single event, a request to open device settings.
 */
package com.meldalio.tworld.launcher.osincompatible

sealed class OSIncompatibleEvents {

    class OpenDeviceSettings : OSIncompatibleEvents()
}
