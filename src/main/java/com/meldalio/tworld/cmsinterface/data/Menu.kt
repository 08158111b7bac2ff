/*
 * Pairs the bottom menu with the default landing tab in one immutable value.
 */
package com.meldalio.tworld.cmsinterface.data

data class Menu(
    val bottomMenu: BottomMenu, val defaultLandingTab: DefaultLandingTab
)
