/*
 * Declares an empty class with no fields, constructor arguments or methods.
 */
package com.meldalio.tworld.feature.connectinterface.models.tracker.geofence

class DeviceGeofenceStatesInfo
