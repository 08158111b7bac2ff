/*
 * Holds a private callback that takes no arguments and does nothing when invoked.
 */
package com.meldalio.tworld.connect.tracker.settings.location_refresh

private val TrackingModeCardNoOp = {  }
