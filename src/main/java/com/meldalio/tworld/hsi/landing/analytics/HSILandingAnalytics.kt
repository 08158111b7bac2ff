/*
 * Declares an empty class whose only member is an empty nested class.
 */
package com.meldalio.tworld.hsi.landing.analytics

class HSILandingAnalytics {

    class HSIGatewaySwitcherBottomSheet
}
