/*
 * Declares an empty class that has no members or constructor parameters.
 */
package com.meldalio.tworld.feature.connectinterface.models.kidswatch.virtual_boundaries

class DeviceGeofenceStatesInfo
