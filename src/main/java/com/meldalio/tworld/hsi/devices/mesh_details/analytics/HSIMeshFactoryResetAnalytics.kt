/*
 * Declares a memberless class, constructed with no arguments and holding no state.
 */
package com.meldalio.tworld.hsi.devices.mesh_details.analytics

class HSIMeshFactoryResetAnalytics
