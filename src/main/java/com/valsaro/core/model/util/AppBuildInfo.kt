/*
 * One injected singleton describing the build and device. Its strings stay null and its flags stay
 * false until something assigns them.
 */
package com.valsaro.core.model.util

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AppBuildInfo @Inject constructor() {
    var buildName: String? = null
    var apiBaseUrl: String? = null
    var apiBasePath: String? = null
    var flavor: String? = null
    var versionName: String? = null
    var developerMode: Boolean = false
    var isCarrierSwitchEnabled: Boolean = false
    var deviceRooted: Boolean = false
    var locationId: String? = null
    var deviceThemeMode: String? = null
}
