/*
 * Declares an empty class with no members or constructor parameters.
 */
package com.meldalio.tworld.feature.connectinterface.models.kidswatch.virtual_boundaries

class DeviceGeofenceStates
