/*
 * Request body carrying a single enabled flag that switches the toggle on or off.
 */
package com.meldalio.tworld.feature.connectinterface.models.virtualBoundary

data class VirtualBoundaryToggleRequest(
    val enabled: Boolean
)
