package com.meldalio.tworld.metab.settings.help.quickTour

/**
 * Loading starts true; error stays null until a menu fetch returns nothing.
 */
data class QuickTourScreenState(
    val menuItems: List<MetaMenuData?>, val loading: Boolean, val error: String?
)
