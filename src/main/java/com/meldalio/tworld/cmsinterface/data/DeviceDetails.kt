/*
 * Holds timezone settings that are read-only outside this class: a default timezone plus optional
 * per-country entries.
 */
package com.meldalio.tworld.cmsinterface.data

class DeviceDetails {
    /**
     * Defaults to false, so timezone info stays hidden unless it is assigned.
     */
    var timezoneInfoVisible: Boolean = false
        private set

    var countryTimezone: String? = null
        private set

    /**
     * Country-specific entries that override countryTimezone.
     */
    var timezoneByCountryCode: List<CountryTimezone>? = null
        private set
}

class CountryTimezone(val countryCode: String?, val countryTimezone: String?)
