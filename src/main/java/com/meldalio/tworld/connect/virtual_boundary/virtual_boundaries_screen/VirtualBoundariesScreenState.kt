/*
 * UI state for the list screen: two loading flags and the displayed group name.
 */
package com.meldalio.tworld.connect.virtual_boundary.virtual_boundaries_screen

data class VirtualBoundariesScreenState(
    val firstTimeLoading : Boolean,
    val loading : Boolean,
    val groupName : String?
)
