/*
 * Declares a stateless class with an empty primary constructor and no body.
 */
package com.meldalio.tworld.hsi.devices.mesh_details.analytics

class HSIMeshTryAgainErrorScreenAnalytics()
