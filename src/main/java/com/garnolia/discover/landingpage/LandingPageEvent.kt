/*
 * Models the two landing page user actions, each carrying a location or module payload that may be
 * null.
 */
package com.garnolia.discover.landingpage

import com.meldalio.tworld.feature.discoverinterface.model.appconfig.Location
import com.meldalio.tworld.feature.discoverinterface.model.appconfig.Module

sealed class LandingPageEvent {
    data class OnModuleClicked(val location: Location?) : LandingPageEvent()
    data class OnHyperlinkClicked(val module: Module?) : LandingPageEvent()

}
