package com.valsaro.tmtcore.util

/**
 * This util class is used to store the details of the product flavours, which were defined in the
 * application and used throughout the application for the reference.
 */
class AppBuildInfo {
    /**
     * Mutable holder: every field stays null or false until assigned, so readers must handle
     * values that were never set.
     */
    var flavor: String? = null
    var buildName: String? = null
    var apiBasePath: String? = null
    var locationId: String? = null
    var deviceRooted: Boolean = false
    var developerMode: Boolean = false
    var versionName: String? = null
    var deviceThemeMode: String? = null
    var isCarrierSwitchEnabled: Boolean = false
    var apiBaseUrl: String? = null
}
