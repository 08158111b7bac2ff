/*
 * Collects failure details as nullable strings, including login and location-permission flags
 * stored as text rather than booleans.
 */
package com.valsaro.core.model.models.gto

data class GTOException(
    var radarStatus: String? = null,
    var errorMessage: String? = null,
    var errorCode: String? = null,
    var connectedNetwork: String? = null,
    var isUserLoggedIn: String? = null,
    var isLocationPermissionGranted: String? = null,
    var participantKey: String? = null
)
