/*
 * Groups coordinates, a creation time kept as text, postal code and state, all nullable.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.geofence

data class UserGeoLocation(var coordinates: Coordinate?, var createdDateTime: String?, var postalCode: String?, var state: String?)
