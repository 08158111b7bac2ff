/*
 * Declares a class with an empty primary constructor and no members.
 */
package com.meldalio.tworld.hsi.devices.mesh_details.analytics

class HSIMeshDetailsAnalytics()
