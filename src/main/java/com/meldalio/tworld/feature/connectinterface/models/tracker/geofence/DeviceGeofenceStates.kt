/*
 * Declares an empty class with no fields or methods.
 */
package com.meldalio.tworld.feature.connectinterface.models.tracker.geofence

class DeviceGeofenceStates
