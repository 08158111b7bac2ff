package com.meldalio.tworld.cmsinterface.data

class DeviceDetails {
    /**
     * The setter is private, so this stays false unless changed inside the class.
     */
    var timezoneInfoVisible: Boolean = false
        private set
}
