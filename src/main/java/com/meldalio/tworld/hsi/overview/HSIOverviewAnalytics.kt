/*
 * Empty holder whose only member is an empty nested TroubleShoot class.
 */
package com.meldalio.tworld.hsi.overview

class HSIOverviewAnalytics {
    class TroubleShoot
}
