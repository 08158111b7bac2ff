/*
 * Closed set of widget events, with a card click as its only case.
 */
package com.meldalio.tworld.scamshield.reusables.scamShieldWidget

sealed class ScamShieldWidgetEvent{
    data object OnScamShieldCardClick: ScamShieldWidgetEvent()

}
