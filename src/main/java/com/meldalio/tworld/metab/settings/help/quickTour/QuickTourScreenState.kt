/*
 * Immutable UI state for the quick tour screen: optional menu items, a loading flag and an error
 * message.
 */
package com.meldalio.tworld.metab.settings.help.quickTour

import com.meldalio.tworld.cmsinterface.data.cmscustommenu.AdditionalMenuResponseItem

data class QuickTourScreenState(
    val menuItems: List<AdditionalMenuResponseItem?>, val loading: Boolean, val error: String?
)
