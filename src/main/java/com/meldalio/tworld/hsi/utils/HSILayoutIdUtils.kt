/*
 * Groups layout id holders; DeviceDetailsScreen is an empty nested object with no members.
 */
package com.meldalio.tworld.hsi.utils

object HSILayoutIdUtils {
    object DeviceDetailsScreen
}
