package com.meldalio.tworld.analytics.utils

/**
 * This file contains analytics constants
 *
 */

class EventConstants {
    /**
     * OneMind constants
     */
    object OneMindKeys {

    }
}
