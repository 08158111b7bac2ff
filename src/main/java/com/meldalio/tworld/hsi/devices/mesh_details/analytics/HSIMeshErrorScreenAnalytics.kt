/*
 * Declares a class with no members, only the implicit no-argument constructor.
 */
package com.meldalio.tworld.hsi.devices.mesh_details.analytics

class HSIMeshErrorScreenAnalytics
