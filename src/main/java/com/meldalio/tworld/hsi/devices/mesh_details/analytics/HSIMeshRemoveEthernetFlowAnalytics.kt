/*
 * Declares a class whose explicit empty constructor takes nothing and stores nothing.
 */
package com.meldalio.tworld.hsi.devices.mesh_details.analytics

class HSIMeshRemoveEthernetFlowAnalytics()
